// Stand-in for the NetEase YouLiao news SDK's share callback.
package com.netease.youliao.newsfeeds.ui.core.callbacks;

import java.util.Map;

public abstract class NNFOnShareCallback {
    public void onWebShareClick(Map shareInfo, int platform) {
    }
}
