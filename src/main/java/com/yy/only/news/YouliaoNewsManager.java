/*
 * Backs the NewsProvider interface with the NetEase Youliao feeds SDK. getNewsView creates a
 * NewsRecyclerView and keeps it. Refresh, header, listener and clear calls are forwarded to that
 * view, and they do nothing before it exists or after onDestroy drops it. init builds the SDK from
 * the app config's appid and secret. createNotificationNews starts a NotificationNewsView load.
 */
package com.yy.only.news;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.netease.youliao.newsfeeds.core.NNewsFeedsSDK;
import com.yy.only.activity.NewsFeedActivity;
import com.yy.only.base.config.Config;
import com.yy.only.base.config.ConfigManager;
import com.yy.only.base.manager.NewsProvider;
import com.yy.only.base.manager.PullRefreshListener;
import com.yy.only.base.notification.NotificationHelper;
import com.yy.only.base.utils.LockScreenManager;

public class YouliaoNewsManager implements NewsProvider {

	/**
	 * Replaced on every getNewsView call, so forwarded calls reach only the most recently created
	 * view.
	 */
	private NewsRecyclerView mNewsRecyclerView;

	@Override
	public View getNewsView(Context context) {
		mNewsRecyclerView = new NewsRecyclerView(context);
		return mNewsRecyclerView;
	}

	@Override
	public void refreshNews() {
		if (mNewsRecyclerView != null) {
			mNewsRecyclerView.refresh();
		}
	}

	@Override
	public void setHeaderView(View view) {
		if (mNewsRecyclerView != null) {
			mNewsRecyclerView.setHeaderView(view);
		}
	}

	@Override
	public void openNewsActivity(Context context) {
        Intent intent = new Intent(context, NewsFeedActivity.class);
        LockScreenManager.getInstance().unlockAndLaunchApp(intent, false);
	}

	@Override
	public void createNotificationNews(Context context) {
        Config.News newsCfg = ConfigManager.getInstance().getNewsCfg();
        // Notification news is created only when the config has a non-empty notice_news_poptime.
        if (newsCfg != null && !TextUtils.isEmpty(newsCfg.notice_news_poptime)) {
    		NotificationHelper.getInstance();
    		// NotificationHelper is prepared before the load, since the load ends in a
    		// notification send.
    		NotificationHelper.prepare(context);
    		new NotificationNewsView(context).load();
        }
	}

	@Override
	public void setOnLoadNewsListener(PullRefreshListener listener) {
		if (mNewsRecyclerView != null) {
			mNewsRecyclerView.setOnLoadNewsListener(listener);
		}
	}

	@Override
	public void clearNews() {
		if (mNewsRecyclerView != null) {
			mNewsRecyclerView.clear();
		}
	}

	@Override
	public boolean init(Context context) {
    	// Returns false only when the config, appid or secret is missing; it returns true even
    	// when the SDK was already built.
    	boolean loadChanelOk = true;
        Config.News newsCfg = ConfigManager.getInstance().getNewsCfg();
        if (newsCfg == null || TextUtils.isEmpty(newsCfg.appid) || TextUtils.isEmpty(newsCfg.secret)) {
        	loadChanelOk = false;
        } else {
        	boolean hasInit = false;
        	// The SDK counts as not built when getInstance returns null or throws
        	// NullPointerException; either case leads to a new build.
        	try {
        		hasInit = NNewsFeedsSDK.getInstance() != null;
        	} catch (NullPointerException e){}
        	if (!hasInit) {
            	new NNewsFeedsSDK.Builder()
    	            .setContext(context)
    	            .setAppKey(newsCfg.appid)
    	            .setAppSecret(newsCfg.secret)
    	            .setLogLevel(5)
    	            .build();
        	}
        }
		return loadChanelOk;
	}

	@Override
	public void onDestroy() {
		// The view is cleared before its reference is dropped, so later forwarded calls become
		// no-ops.
		clearNews();
		mNewsRecyclerView = null;
	}

}
