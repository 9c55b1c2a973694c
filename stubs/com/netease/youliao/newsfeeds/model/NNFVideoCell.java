// Stand-in for the NetEase YouLiao news SDK's video model; duration in seconds, playsize 1 = 16:9, else 4:3.
package com.netease.youliao.newsfeeds.model;

import java.io.Serializable;

public class NNFVideoCell implements Serializable {
    public String cover;
    public String largeCover;
    public String mp4HdUrl;
    public String mp4SdUrl;
    public int duration;
    public int playsize;
}
