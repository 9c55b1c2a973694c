// Stand-in for the NetEase YouLiao news SDK's channel model.
package com.netease.youliao.newsfeeds.model;

import java.io.Serializable;

public class NNFChannelInfo implements Serializable {
    public String channelId;
    public String channelName;
}
