// Stand-in for the NetEase YouLiao news SDK's article screen callback.
package com.netease.youliao.newsfeeds.ui.core.callbacks;

import android.content.Context;

import com.netease.youliao.newsfeeds.model.NNFImageInfo;
import com.netease.youliao.newsfeeds.model.NNFNewsDetails;
import com.netease.youliao.newsfeeds.model.NNFNewsInfo;

public abstract class NNFOnArticleCallback {
    public void onRelatedNewsClick(Context context, NNFNewsInfo info, Object userData) {
    }

    public void onWebImageClick(Context context, String infoId, int index, String url, NNFImageInfo[] images, Object userData) {
    }

    public void onArticleLoaded(NNFNewsInfo info, Object userData) {
    }

    public void onArticleLoaded(NNFNewsDetails details, Object userData) {
    }

    public void onIssueReporting(String issue, Object userData) {
    }

    public void onIssueReportFinished(Object userData) {
    }
}
