/*
 * Shows a paged news feed from NNewsFeedsSDK in a vertical list and reports item exposures and
 * clicks. refresh() fetches the channel list when no channel is set and keeps the first channel.
 * It then scrolls to the top and asks MyNewsListPresenter for a reset load. The presenter's
 * callbacks clear mLoading, redraw the adapter and set the footer NewsLoadTipView status;
 * scrolling to the last row requests the next page. Attach and detach callbacks time each visible
 * item for exposure tracking, and clicks open detail activities through LockScreenManager.
 */
package com.yy.only.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;

import com.netease.youliao.newsfeeds.core.NNewsFeedsSDK;
import com.netease.youliao.newsfeeds.model.NNFAdCell;
import com.netease.youliao.newsfeeds.model.NNFChannelInfo;
import com.netease.youliao.newsfeeds.model.NNFChannels;
import com.netease.youliao.newsfeeds.model.NNFNewsInfo;
import com.netease.youliao.newsfeeds.remote.response.NNFHttpRequestListener;
import com.netease.youliao.newsfeeds.report.NNFTracker;
import com.netease.youliao.newsfeeds.ui.core.WrapNewsInfo;
import com.netease.youliao.newsfeeds.ui.core.feeds.contract.NewsListContractView;
import com.netease.youliao.newsfeeds.ui.core.feeds.refreshview.viewholder.HorizontalDividerViewHolder;
import com.netease.youliao.newsfeeds.ui.core.feeds.refreshview.viewholder.NewsInfoHolderBanner;
import com.netease.youliao.newsfeeds.ui.core.feeds.refreshview.viewholder.TipsDividerViewHolder;
import com.netease.youliao.newsfeeds.ui.core.feeds.refreshview.viewholder.TopTipViewHolder;
import com.netease.youliao.newsfeeds.ui.libraries.htrecyclerviewadapter.TAdapterItem;
import com.netease.youliao.newsfeeds.ui.libraries.htrecyclerviewadapter.TRecyclerViewHolder;
import com.netease.youliao.newsfeeds.ui.libraries.htrecyclerviewadapter.event.ItemEventListener;
import com.umeng.analytics.MobclickAgent;
import com.yy.only.ad.AdLoader;
import com.yy.only.activity.NewsDetailActivity;
import com.yy.only.activity.NewsPicSetActivity;
import com.yy.only.activity.NewsVideoDetailActivity;
import com.yy.only.base.BaseApplication;
import com.yy.only.base.manager.PullRefreshListener;
import com.yy.only.base.utils.LockScreenManager;
import com.yy.only.news.holder.NewsInfoHolderNone;
import com.yy.only.news.holder.NewsInfoHolderOneL;
import com.yy.only.news.holder.NewsInfoHolderOneS;
import com.yy.only.news.holder.NewsInfoHolderTriS;
import com.yy.only.news.holder.NewsInfoHolderVideo;
import com.yy.only.news.holder.NewsInfoHolderVideoS;

/**
 * Acts as the presenter's view contract and as the adapter's item event listener; every row it
 * reads comes from the presenter's getTAdapterItems list, which init also hands to the adapter.
 */
public class NewsRecyclerView extends RecyclerView implements NewsListContractView, ItemEventListener {
    private static final String TAG = "NewsRecyclerView";
    /**
     * Maps each view type an item can report to the holder class that NewsRecyclerViewAdapter
     * creates by reflection, so a new item type needs an entry here.
     */
    private final SparseArray<Class<? extends TRecyclerViewHolder>> mViewHolders = new SparseArray<Class<? extends TRecyclerViewHolder>>() {
        {
            put(NewsViewItemType.VIEW_TYPE_TOP_TIP, TopTipViewHolder.class);
            put(NewsViewItemType.VIEW_TYPE_HORIZONTAL_DIVIDER, HorizontalDividerViewHolder.class);
            put(NewsViewItemType.VIEW_TYPE_TIP_DIVIDER, TipsDividerViewHolder.class);
            put(NewsViewItemType.VIEW_TYPE_NEWS_INFO_PIC_NONE, NewsInfoHolderNone.class);
            put(NewsViewItemType.VIEW_TYPE_NEWS_INFO_PIC_ONE_SMALL, NewsInfoHolderOneS.class);
            put(NewsViewItemType.VIEW_TYPE_NEWS_INFO_PIC_ONE_LARGE, NewsInfoHolderOneL.class);
            put(NewsViewItemType.VIEW_TYPE_NEWS_INFO_PIC_TRI_SMALL, NewsInfoHolderTriS.class);
            put(NewsViewItemType.VIEW_TYPE_NEWS_INFO_VIDEO, NewsInfoHolderVideo.class);
            put(NewsViewItemType.VIEW_TYPE_NEWS_INFO_VIDEO_S, NewsInfoHolderVideoS.class);
            put(NewsViewItemType.VIEW_TYPE_NEWS_GROUP_BANNER, NewsInfoHolderBanner.class);
            put(NewsViewItemType.VIEW_TYPE_NEWS_AD, NewsAdViewHolder.class);
        }
    };
    /**
     * Told when a load starts and finishes, with whether the list is empty and whether more pages
     * exist.
     */
    private PullRefreshListener mOnLoadNewsListener;
    /**
     * Set as the adapter's footer row; its status shows first loading, loading more, done or
     * failed.
     */
    private NewsLoadTipView mLoadTipView;
    private boolean mIsFirstLoad = true;
    NewsRecyclerViewAdapter mRecycleViewAdapter;
    MyNewsListPresenter mPresenter;
    /**
     * True from loadData until the presenter calls updateNewsListView or setRefreshComplete; while
     * set, scroll-triggered loads and loadMore are ignored.
     */
    boolean mLoading = false;

    /**
     * Stays null until setChannelInfo or a successful channel list fetch, and loadData does
     * nothing while it is null.
     */
    private NNFChannelInfo mChannelInfo;

    public NewsRecyclerView(Context context) {
        super(context);
        init();
    }

    public NewsRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setOnLoadNewsListener(PullRefreshListener onLoadNewsListener) {
        mOnLoadNewsListener = onLoadNewsListener;
    }

    @Override
    public void setRefreshComplete(boolean success, boolean newDataExist) {
        Log.d(TAG, "setRefreshComplete: ");
        mLoading = false;
        if(mPresenter.getTAdapterItems().isEmpty()) {
            mLoadTipView.setStatus(NewsLoadTipView.Status.LOAD_FAILED);
        } else if(!mPresenter.hasMore()) {
            mLoadTipView.setStatus(NewsLoadTipView.Status.LOAD_DONE);
        } else {
            mLoadTipView.setStatus(NewsLoadTipView.Status.LOADING_MORE);
        }

        if(mOnLoadNewsListener != null) {
            mOnLoadNewsListener.onLoadFinish(mPresenter.getTAdapterItems().isEmpty(), mPresenter.hasMore());
        }
    }

    @Override
    public void updateNewsListView(int channelPos, boolean success, boolean newDataExist) {
        Log.d(TAG, "updateNewsListView: ");
        if (mIsFirstLoad) {
            MobclickAgent.onEvent(BaseApplication.getAppContext(), "weather_new_show");
        }
        mLoading = false;
        mRecycleViewAdapter.notifyDataSetChanged();
    }

    /**
     * The toast, error-view and blank-view callbacks below only log or do nothing, so load results
     * reach the user only through the footer status set in setRefreshComplete.
     */
    @Override
    public void toastErrorMessage(boolean flag) {
        Log.d(TAG, "toastErrorMessage: ");
    }

    @Override
    public void toastNoRecommendMessage(boolean flag) {
        Log.d(TAG, "toastNoRecommendMessage: ");
    }

    @Override
    public void toastInvalidMessage(boolean flag) {
        Log.d(TAG, "toastInvalidMessage: ");
    }

    @Override
    public void startAutoRefresh() {
        Log.d(TAG, "startAutoRefresh: ");
    }

    @Override
    public int getChannelPosition() {
        Log.d(TAG, "getChannelPosition: ");
        return 0;
    }

    @Override
    public NNFChannelInfo getChannelInfo() {
        Log.d(TAG, "getChannelInfo: ");
        return mChannelInfo;
    }

    @Override
    public boolean isFirstLoad() {
        Log.d(TAG, "isFirstLoad: ");
        return false;
    }

    @Override
    public String getHistoryTips() {
        return "上次看到这里，点击刷新";
    }

    @Override
    public String getBottomTips() {
        return null;
    }

    @Override
    public void initErrorView(int resId, int detailText) {
        Log.d(TAG, "initErrorView: ");
    }

    @Override
    public void initErrorView(int resId, String detailText) {
        Log.d(TAG, "initErrorView: ");
    }

    @Override
    public void setReloadClickListener(OnClickListener reloadClick) {
        Log.d(TAG, "setReloadClickListener: ");
    }

    @Override
    public void showErrorView(boolean showError) {

    }

    @Override
    public void showBlankView(boolean showBlank) {

    }

    /**
     * Order matters: the tip view must exist before it becomes the footer, and the presenter must
     * exist before the adapter takes its item list. setTAdapterItems is also called because the
     * adapter's count, type and bind methods read that field rather than the constructor argument.
     */
    private void init() {
        mLoadTipView = new NewsLoadTipView(getContext());
        setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        setLayoutManager(new LinearLayoutManager(getContext()));
        mPresenter = new MyNewsListPresenter(this);
        mPresenter.setAdLoader(new AdLoader(getContext()));
        mRecycleViewAdapter = new NewsRecyclerViewAdapter(getContext(), mViewHolders, mPresenter.getTAdapterItems());
        mRecycleViewAdapter.setFooterView(mLoadTipView);
        setAdapter(mRecycleViewAdapter);
        mRecycleViewAdapter.setTAdapterItems(mPresenter.getTAdapterItems());
        mRecycleViewAdapter.setItemEventListener(this);
        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Paging is skipped while a load is running, after the last page, and on an empty
                // list, which only refresh fills.
                if (mLoading) {
                    return;
                }
                if (!mPresenter.hasMore()) {
                    return;
                }
                if (mPresenter.getTAdapterItems().size() == 0) {
                    return;
                }
                // With a footer the last adapter position is the footer row: 10 items plus the
                // footer give 11 rows, so the next page loads once position 10 becomes visible.
                int lastPos = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
                if (mRecycleViewAdapter.getItemCount() - 1 == lastPos) {
                    loadMore();
                }
            }
        });
    }

    /**
     * Requests the next page, appended to the current items because reset is false.
     */
    public void loadMore() {
        if (!mLoading) {
            loadData(false);
        }
    }

    /**
     * Sets mLoading before calling the presenter so that scroll events during the request start no
     * second load. The footer shows LOADING_FIRST if the list is empty after the call, otherwise
     * LOADING_MORE.
     */
    private void loadData(boolean reset) {
        if (mChannelInfo == null) {
            return;
        }
        // Reset loads ignore hasMore, so a refresh still works after the feed has been exhausted.
        if (!reset && !mPresenter.hasMore()) {
            return;
        }
        mLoading = true;
        mPresenter.loadData(mChannelInfo, reset);
        if(mPresenter.getTAdapterItems().isEmpty()) {
            mLoadTipView.setStatus(NewsLoadTipView.Status.LOADING_FIRST);
        } else {
            mLoadTipView.setStatus(NewsLoadTipView.Status.LOADING_MORE);
        }
        if(mOnLoadNewsListener != null) {
            mOnLoadNewsListener.onLoadStart(mPresenter.getTAdapterItems().isEmpty());
        }
    }

    public void setChannelInfo(NNFChannelInfo channelInfo) {
        mChannelInfo = channelInfo;
    }

    /**
     * Without a channel, the refresh runs only after the channel list arrives, through
     * initChannelInfo's success callback.
     */
    public void refresh() {
        if(mChannelInfo == null) {
            initChannelInfo();
        } else {
            refreshInner();
        }
    }

    /**
     * Scrolls to the top first so that the reset load's first rows are the ones shown.
     */
    final void refreshInner() {
        scrollToPosition(0);
        loadData(true);
    }

    /**
     * Only the first returned channel is used. An error response or an empty channel array leaves
     * mChannelInfo null and the footer at LOADING_FIRST, so the next refresh fetches the list
     * again.
     */
    public void initChannelInfo() {
        mPresenter.getTAdapterItems().clear();
        mLoadTipView.setStatus(NewsLoadTipView.Status.LOADING_FIRST);
        NNewsFeedsSDK.getInstance().loadChannelList(new NNFHttpRequestListener<NNFChannels>() {
            @Override
            public void onHttpSuccessResponse(NNFChannels nnfChannels) {
                if(nnfChannels != null && nnfChannels.channels != null && nnfChannels.channels.length != 0) {
                    setChannelInfo(nnfChannels.channels[0]);
                    refreshInner();
                }
            }

            @Override
            public void onHttpErrorResponse(int code, String msg) {

            }
        });
    }

    /**
     * Leaving the window is when a news item's on-screen time is measured; header and footer rows
     * are skipped because they map to no item.
     */
    @Override
    public void onChildDetachedFromWindow(View child) {
        super.onChildDetachedFromWindow(child);
        if(mPresenter.getTAdapterItems().size() == 0) {
            return;
        }
        ViewHolder vh = getChildViewHolder(child);

        if (vh != null) {
            int position = vh.getAdapterPosition();

            if (mRecycleViewAdapter.isHeader(position) || mRecycleViewAdapter.isFooter(position)) {
                return;
            }

            exposureImp(position);
        }
    }

    /**
     * 进行曝光上报，并设置新闻 已曝光标志
     */
    public void exposureImp(int position) {
        // The bounds check also rejects header and footer positions, because getRealPosition maps
        // the header to -1 and the footer to the item count.
        int realPos = mRecycleViewAdapter.getRealPosition(position);
        int totalSize = mPresenter.getTAdapterItems().size();
        if(realPos < totalSize && realPos >= 0) {
            TAdapterItem item = mPresenter.getTAdapterItems().get(realPos);
            if(item == null) {
                return;
            }
            Object object = item.getDataModel();
            if(object instanceof WrapNewsInfo) {
                WrapNewsInfo wrapNewsInfo = (WrapNewsInfo)object;
                // explosureTime is set on each attach, so the time is measured from the latest
                // attach. For example, attached at 1000 ms and detached at 1400 ms gives 400 ms,
                // which reports nothing and leaves the flag false so a later, longer view can
                // still count.
                long stayTime = (System.currentTimeMillis()-wrapNewsInfo.explosureTime);
                if(wrapNewsInfo != null && !wrapNewsInfo.isExplosured && stayTime >= 500) {
                    NNFTracker.getInstance().trackNewsExposure(wrapNewsInfo.newsInfo);
                    wrapNewsInfo.isExplosured = true;
                }
            }
        }
    }

    /**
     * Restamps the attach time for every news item, including ones already exposed.
     */
    @Override
    public void onChildAttachedToWindow(View child) {
        super.onChildAttachedToWindow(child);
        ViewHolder vh = getChildViewHolder(child);
        if(vh != null) {
            int position = vh.getAdapterPosition();

            if (mRecycleViewAdapter.isHeader(position) || mRecycleViewAdapter.isFooter(position)) {
                return;
            }

            int realPos = mRecycleViewAdapter.getRealPosition(position);
            if(realPos < mPresenter.getTAdapterItems().size() && realPos >= 0) {
                TAdapterItem item = mPresenter.getTAdapterItems().get(realPos);
                if(item == null) {
                    return;
                }
                Object object = item.getDataModel();
                if (object instanceof WrapNewsInfo) {
                    final WrapNewsInfo wrapNewsInfo = (WrapNewsInfo) object;
                    wrapNewsInfo.explosureTime = System.currentTimeMillis();

                    String type = wrapNewsInfo.newsInfo == null ? "" : wrapNewsInfo.newsInfo.infoType;
                    // Ads are reported as soon as they attach, with the child view and no 500 ms
                    // wait. Setting the flag keeps exposureImp from reporting them a second time;
                    // a null newsInfo gives an empty type, so it is never treated as an ad.
                    if (wrapNewsInfo != null && !wrapNewsInfo.isExplosured && "ad".equals(type)) {
                        NNFAdCell ad = wrapNewsInfo.newsInfo.ad;
                        if (ad != null) {
                            ad.adInfo.reportExposure(child);
                        }
                        wrapNewsInfo.isExplosured = true;
                    }
                }
            }
        }
    }

    /**
     * Each detail screen is launched through LockScreenManager.unlockAndLaunchApp rather than
     * through the Context.
     */
    private void startActivity(Intent intent) {
        LockScreenManager.getInstance().unlockAndLaunchApp(intent, false);
    }

    /**
     * A header shifts every item's adapter position by one, so the whole list is redrawn.
     */
    public void setHeaderView(View headerView) {
        mRecycleViewAdapter.setHeaderView(headerView);
        mRecycleViewAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onEventNotify(String eventName, View child, int position, Object... root) {
        boolean handled = false;

        if("onAutoRefresh".equals(eventName)) {
            scrollToPosition(0);
            mOnLoadNewsListener.headerRefreshing();
            handled = true;
        } else if ("onClick".equals(eventName) && (root != null) && (root.length != 0)) {
            Object object = root[0];
            if (object != null && object instanceof NNFNewsInfo) {
                final NNFNewsInfo newsInfo = (NNFNewsInfo) object;
                boolean click_on_ad = false;
                // The video screen gets the news info inside a nested Bundle stored under
                // "NNFNEWSINFO", while the article and picset screens get it directly under their
                // own keys.
                if ("video".equals(newsInfo.infoType)) {
                    Intent intent = new Intent();
                    intent.setClass(getContext(), NewsVideoDetailActivity.class);
                    final Bundle bundle = new Bundle();
                    bundle.putSerializable("NNFNEWSINFO", newsInfo);
                    bundle.putBoolean("loadDetails", true);
                    intent.putExtra("NNFNEWSINFO", bundle);

                    startActivity(intent);
                } else if ("ad".equals(newsInfo.infoType)) {
                    if (newsInfo.ad != null) {
                        LockScreenManager.getInstance().pauseLockScreen();
                    }
                    click_on_ad = true;
                } else if ("article".equals(newsInfo.infoType)) {
                    Intent intent = new Intent(getContext(), NewsDetailActivity.class);
                    intent.putExtra("news_info", newsInfo);
                    intent.putExtra("from_lock_screen", true);

                    startActivity(intent);
                } else if ("picset".equals(newsInfo.infoType)) {
                    Intent intent = new Intent(getContext(), NewsPicSetActivity.class);
                    intent.putExtra("newsInfo", newsInfo);
                    intent.putExtra("from_lock_screen", true);
                    startActivity(intent);
                }
                if (!click_on_ad) {
                    NNFTracker.getInstance().trackNewsClick(newsInfo);
                }
                // Every handled click marks the news as read, including ads and unknown types, and
                // redraws only that row so its holder can show the read state.
                newsInfo.readStatus = 1;
                mRecycleViewAdapter.notifyItemChanged(position);
                handled = true;
            }
        }

        return handled;

    }

    public void clear() {
        // Exposures are computed first because exposureImp looks items up in the list, and visible
        // rows that are cleared never reach onChildDetachedFromWindow.
        calExposure();
        mPresenter.getTAdapterItems().clear();
        mLoadTipView.setStatus(NewsLoadTipView.Status.LOADING_FIRST);
        mRecycleViewAdapter.notifyDataSetChanged();
    }

    /**
     * Runs exposureImp over every visible adapter position. Header and footer positions are
     * dropped by its bounds check, and an empty list's NO_POSITION (-1) maps out of range as well.
     */
    public void calExposure() {
        RecyclerView.LayoutManager lm = getLayoutManager();
        if (lm instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) lm;
            final int lastVisibleIndex = linearLayoutManager.findLastVisibleItemPosition();

            for (int start = linearLayoutManager.findFirstVisibleItemPosition(); start <= lastVisibleIndex; start++) {
                exposureImp(start);
            }
        }
    }

}
