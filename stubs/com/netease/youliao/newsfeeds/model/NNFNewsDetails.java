// Stand-in for the NetEase YouLiao news SDK's article details model.
package com.netease.youliao.newsfeeds.model;

public class NNFNewsDetails {
    public String infoId;
}
