// Stand-in for the NetEase YouLiao news SDK's event tracker: sends nothing.
package com.netease.youliao.newsfeeds.report;

import com.netease.youliao.newsfeeds.model.NNFNewsInfo;

public class NNFTracker {
    private static final NNFTracker sInstance = new NNFTracker();

    public static NNFTracker getInstance() {
        return sInstance;
    }

    public void trackNewsClick(NNFNewsInfo info) {
    }

    public void trackNewsExposure(NNFNewsInfo info) {
    }

    public void trackNewsShare(NNFNewsInfo info) {
    }

    public void trackNewsFeedback(NNFNewsInfo info, String[] reasons) {
    }
}
