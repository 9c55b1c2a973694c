// Stand-in for the NetEase YouLiao news SDK's photo set gallery callback.
package com.netease.youliao.newsfeeds.ui.core.callbacks;

import android.content.Context;

import com.netease.youliao.newsfeeds.model.NNFNewsInfo;

public abstract class NNFOnPicSetGalleryCallback {
    public void onBackClick(Context context) {
    }

    public void onPicSetClick(Context context, NNFNewsInfo newsInfo) {
    }
}
