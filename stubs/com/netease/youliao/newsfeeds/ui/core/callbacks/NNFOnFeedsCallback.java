// Stand-in for the NetEase YouLiao news SDK's news feed callback.
package com.netease.youliao.newsfeeds.ui.core.callbacks;

import android.content.Context;

import com.netease.youliao.newsfeeds.model.NNFNewsInfo;

public abstract class NNFOnFeedsCallback {
    public void onNewsClick(Context context, NNFNewsInfo info, Object userData) {
    }
}
