// Stand-in for the NetEase YouLiao news SDK's news item model.
package com.netease.youliao.newsfeeds.model;

import java.io.Serializable;

public class NNFNewsInfo implements Serializable {
    public String infoId;
    public String infoType;
    public String title;
    public String source;
    public int imgType;
    public int num;
    public int readStatus;
    public NNFThumbnailInfo[] thumbnails;
    public NNFVideoCell[] videos;
    public String[] feedbacks;
    public transient NNFAdCell ad;
}
