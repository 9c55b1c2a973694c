// Stand-in for the NetEase YouLiao news SDK's thumbnail model.
package com.netease.youliao.newsfeeds.model;

import java.io.Serializable;

public class NNFThumbnailInfo implements Serializable {
    public String url;
    public int width;
    public int height;
}
