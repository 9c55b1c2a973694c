// Stand-in for the NetEase YouLiao news SDK's details web view listener.
package com.netease.youliao.newsfeeds.ui.listener;

import com.netease.youliao.newsfeeds.model.NNFNewsDetails;

public abstract class NNFWebViewListener {
    public void onWebViewPageFinished() {
    }

    public void onWebViewPageFinished(NNFNewsDetails newsDetails) {
    }

    public void onWebViewPageFailure(int errorCode, String message) {
    }
}
