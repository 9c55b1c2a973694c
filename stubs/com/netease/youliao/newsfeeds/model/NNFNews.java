// Stand-in for the NetEase YouLiao news SDK's news list answer.
package com.netease.youliao.newsfeeds.model;

public class NNFNews {
    public NNFNewsInfo[] infos;
}
