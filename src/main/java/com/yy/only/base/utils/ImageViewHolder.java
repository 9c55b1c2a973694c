/*
 * Binds one ImageView to a key with its optional loading view.
 */
package com.yy.only.base.utils;

import android.view.View;
import android.widget.ImageView;

final class ImageViewHolder {
     ImageView imageView;
     View loadingView;
     View errorView;
     LoadTarget target;
     String url;
}
