// Stand-in for the NetEase YouLiao news SDK's channel list answer.
package com.netease.youliao.newsfeeds.model;

public class NNFChannels {
    public NNFChannelInfo[] channels;
}
