// Stand-in for the NetEase YouLiao news SDK's ad cell; the stand-in serves no ads.
package com.netease.youliao.newsfeeds.model;

public class NNFAdCell {
    public NNFAdInfo adInfo;
}
