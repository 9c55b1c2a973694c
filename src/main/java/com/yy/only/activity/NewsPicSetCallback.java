/*
 * Connects picture-set gallery events to NewsPicSetActivity. The gallery's back action goes
 * through onBackPressed, and a tapped picture set opens a new instance of the same activity.
 */
package com.yy.only.activity;

import android.content.Context;
import android.content.Intent;

import com.netease.youliao.newsfeeds.model.NNFNewsInfo;
import com.netease.youliao.newsfeeds.ui.core.callbacks.NNFOnPicSetGalleryCallback;

final class NewsPicSetCallback extends NNFOnPicSetGalleryCallback {
    final NewsPicSetActivity picSetActivity;

    NewsPicSetCallback(NewsPicSetActivity activity) {
        this.picSetActivity = activity;
    }

    @Override
    public final void onBackClick(Context context) {
        picSetActivity.onBackPressed();
    }

    @Override
    public final void onPicSetClick(Context context, NNFNewsInfo newsInfo) {
        Intent intent = new Intent(picSetActivity, NewsPicSetActivity.class);
        // Copies the current activity's fromLockScreen flag, so each nested gallery keeps the
        // lock-screen origin of the first one.
        intent.putExtra("from_lock_screen", picSetActivity.fromLockScreen);
        intent.putExtra("newsInfo", newsInfo);
        picSetActivity.startActivity(intent);
    }
}
