/*
 * Shared state for one cache key: source url, waiting views and active download or decode.
 */
package com.yy.only.base.utils;

import java.util.ArrayList;

final class ImageRequest {

    boolean loaded ;
    String url;
    ArrayList<ImageViewHolder> viewHolders = new ArrayList<ImageViewHolder>();
    TaskHolder loadState = new TaskHolder();

    ImageRequest() {
        super();
        loaded = false;
    }
}
