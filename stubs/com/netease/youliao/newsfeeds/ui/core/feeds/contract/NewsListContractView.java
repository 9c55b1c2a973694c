// Stand-in for the NetEase YouLiao news SDK's news list view contract.
package com.netease.youliao.newsfeeds.ui.core.feeds.contract;

import android.view.View;

import com.netease.youliao.newsfeeds.model.NNFChannelInfo;

public interface NewsListContractView {
    void setRefreshComplete(boolean success, boolean newDataExist);

    void updateNewsListView(int channelPos, boolean success, boolean newDataExist);

    void toastErrorMessage(boolean flag);

    void toastNoRecommendMessage(boolean flag);

    void toastInvalidMessage(boolean flag);

    void startAutoRefresh();

    int getChannelPosition();

    NNFChannelInfo getChannelInfo();

    boolean isFirstLoad();

    String getHistoryTips();

    String getBottomTips();

    void initErrorView(int resId, int detailText);

    void initErrorView(int resId, String detailText);

    void setReloadClickListener(View.OnClickListener reloadClick);

    void showErrorView(boolean showError);

    void showBlankView(boolean showBlank);
}
