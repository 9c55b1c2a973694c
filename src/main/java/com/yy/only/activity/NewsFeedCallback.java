/*
 * Turns a tap on a feed item into navigation, chosen by the item's infoType string. Video, article
 * and picset items each open their own detail activity. Each launch passes the item under a
 * different extra key, and every launch marks it as not coming from the lock screen. Ad items open
 * nothing here and skip click tracking.
 */
package com.yy.only.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.netease.youliao.newsfeeds.model.NNFNewsInfo;
import com.netease.youliao.newsfeeds.report.NNFTracker;
import com.netease.youliao.newsfeeds.ui.core.callbacks.NNFOnFeedsCallback;

final class NewsFeedCallback extends NNFOnFeedsCallback {
    final NewsFeedActivity feedActivity;

    NewsFeedCallback(NewsFeedActivity activity) {
        this.feedActivity = activity;
    }

    @Override
    public final void onNewsClick(Context context, NNFNewsInfo info, Object userData) {
        boolean isAd = false;
        // Runs for every tapped item, whatever its type, before the type is checked.
        NewsFeedActivity.handleNewsClick(feedActivity);

        // Constant-first equals keeps a null infoType from throwing. A null or unknown type opens
        // nothing, but the click is still tracked.
        if ("video".equals(info.infoType)) {
            Intent intent = new Intent();
            intent.setClass(feedActivity, NewsVideoDetailActivity.class);
            // Unlike the other branches, the video item is wrapped in a Bundle, and that Bundle is
            // stored under the same "NNFNEWSINFO" key.
            Bundle bundle = new Bundle();
            bundle.putSerializable("NNFNEWSINFO", info);
            bundle.putBoolean("loadDetails", true);
            intent.putExtra("NNFNEWSINFO", bundle);
            intent.putExtra("from_lock_screen", false);
            feedActivity.startActivity(intent);
        } else if ("ad".equals(info.infoType)) {
            isAd = true;
        } else if ("article".equals(info.infoType)) {
            Intent intent = new Intent(feedActivity, NewsDetailActivity.class);
            intent.putExtra("news_info", info);
            intent.putExtra("from_lock_screen", false);
            feedActivity.startActivity(intent);
        } else if ("picset".equals(info.infoType)) {
            Intent intent = new Intent(feedActivity, NewsPicSetActivity.class);
            intent.putExtra("newsInfo", info);
            intent.putExtra("from_lock_screen", false);
            feedActivity.startActivity(intent);
        }

        // Only items typed "ad" are left out. For example, an "article" tap is tracked after its
        // activity starts.
        if (!isAd) {
            NNFTracker.getInstance().trackNewsClick(info);
        }
    }
}
