/*
 * Handles article events on NewsDetailActivity. A tap on a related item loads that item into the
 * same activity and does not start a new one.
 */
package com.yy.only.activity;

import android.content.Context;

import com.netease.youliao.newsfeeds.model.NNFImageInfo;
import com.netease.youliao.newsfeeds.model.NNFNewsInfo;
import com.netease.youliao.newsfeeds.ui.core.callbacks.NNFOnArticleCallback;
import com.yy.only.base.report.EventReporter;

final class NewsDetailCallback extends NNFOnArticleCallback {
    final NewsDetailActivity detailActivity;

    NewsDetailCallback(NewsDetailActivity activity) {
        this.detailActivity = activity;
    }

    @Override
    public final void onRelatedNewsClick(Context context, NNFNewsInfo info, Object userData) {
        // Updates the source label before the article view, so both show the tapped item. The
        // event is then reported under the "article" tag.
        detailActivity.sourceText.setText(info.source);
        detailActivity.articleView.setNewsInfo(info);
        EventReporter.reportWeatherOpen("article");
    }

    @Override
    public final void onWebImageClick(Context context, String url, int align, String alt,
                                      NNFImageInfo[] images, Object userData) {

    }
}
