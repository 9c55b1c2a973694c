/*
 * Builds a pull-to-refresh page with a weather header and, if the news provider exists and
 * initializes, a news list. Pulling the header refreshes news (or finishes at once when there is
 * no news) and refreshes the weather; a location change refreshes the weather using GPS. A
 * broadcast receiver for a user-unlock action sets a refresh flag and clears the news.
 * onPageStateIdle acts on that flag by starting a header refresh and reloading the gift image.
 * onDestroy removes the location listener, unregisters the receiver and releases the provider.
 */
package com.yy.only.base.diy.element.plugin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.umeng.analytics.MobclickAgent;
import com.yy.only.base.BaseApplication;
import com.yy.only.base.R;
import com.yy.only.base.diy.BaseDiyElement;
import com.yy.only.base.manager.LocationChangeListener;
import com.yy.only.base.manager.WeatherLocationManager;
import com.yy.only.base.manager.NewsProvider;
import com.yy.only.base.manager.PullRefreshListener;
import com.yy.only.base.utils.DebugLog;
import com.yy.only.base.view.OnHeaderRefreshListener;
import com.yy.only.base.view.PullToRefreshView;
import com.yy.only.base.view.WeatherView;

public class WeatherAndNewsElement extends BaseDiyElement implements View.OnClickListener, LocationChangeListener,
        OnHeaderRefreshListener {
    private static final String TAG = "WeatherAndNewsElement";
    public static final String MORE_NEWS_URL = "https://cpu.baidu.com/1003/YOUR_APP_ID";
    public static final String NEWS_URL = "https://cpu.baidu.com/block/app/YOUR_APP_ID/3497";
    public static final String NEWS_URL_EXTEND = NEWS_URL + "?extend=true";
    public static final String GIFT_TARGET_URL = "https://engine.lvehaisen.com/index/activity?appKey=YOUR_APP_KEY&adslotId=YOUR_ADSLOT_ID";

    private WeatherView mWeatherView;
    PullToRefreshView mPullToRefreshView;

    private BroadcastReceiver mReceiver;

    private Context mContext;
    private NewsProvider mNewsManager;
    /**
     * Starts true, so the first time the page goes idle it refreshes.
     */
    private boolean mNeedRefresh = true;
    /**
     * Set to false only by the fallback in initNews; onHeaderRefresh reads it to decide whether to
     * refresh news.
     */
    private boolean mHasNews = true;

    public WeatherAndNewsElement(Context context) {
        super(context, 260);

        mContext = context.getApplicationContext();

        mPullToRefreshView = (PullToRefreshView) LayoutInflater.from(context).inflate(R.layout.new_weather_and_news_layout, null);
        mPullToRefreshView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(mPullToRefreshView);

        mWeatherView = new WeatherView(getContext());

        mPullToRefreshView.setOnHeaderRefreshListener(this);
        mPullToRefreshView.setupHeader();
        mPullToRefreshView.setupFooter();
        mPullToRefreshView.setupContent();
        mPullToRefreshView.setupTouch();

        // Registers with a singleton, so onDestroy must remove this listener or the manager keeps
        // a reference to this element.
        WeatherLocationManager.getInstance().addLocationListener(this);
        registerUnLockReceiver();

        mNewsManager = BaseApplication.getInstance().getNewsProvider();
        initNews();
    }

    private void initNews() {
        // init is called only when a provider exists; if it returns false, the page shows weather
        // alone.
        if (mNewsManager != null && mNewsManager.init(getContext())) {
            View newsView = mNewsManager.getNewsView(getContext());
            // The provider may hand back a view that already has a parent; addView throws
            // IllegalStateException for such a child, so the view is detached first.
            if (newsView.getParent() != null) {
                ((ViewGroup) newsView.getParent()).removeView(newsView);
            }
            // Index 1 places the news view right after the pull view's first child.
            mPullToRefreshView.addView(newsView, 1);
            // With news present, the weather view becomes the provider's header instead of being
            // added to the pull view directly.
            mNewsManager.setHeaderView(mWeatherView);
            mNewsManager.setOnLoadNewsListener(new PullRefreshListener() {
                @Override
                public void onLoadFinish(boolean success, boolean append) {
                    // Ends the header refresh whether the load succeeded or not.
                    mPullToRefreshView.onHeaderRefreshComplete();
                }

                @Override
                public void onLoadStart(boolean append) {
                }

                @Override
                public void headerRefreshing() {
                    mPullToRefreshView.startHeaderRefresh();
                }
            });
        } else {
            mPullToRefreshView.addView(mWeatherView);
            mWeatherView.findViewById(R.id.news_bar).setVisibility(View.GONE);
            mHasNews = false;
        }
    }

    private void registerUnLockReceiver() {
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only sets the flag and clears content; the refresh itself waits until
                // onPageStateIdle.
                setNeedRefresh(true);
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.yy.only.ACTION_UNLOCK_BY_USER");
        // Registered on getContext(); onDestroy unregisters it on the same context.
        getContext().registerReceiver(mReceiver, filter);
    }

    private void refreshNews() {
        if (mNewsManager != null)
            mNewsManager.refreshNews();
    }

    public void setNeedRefresh(boolean needRefresh) {
        mNeedRefresh = needRefresh;

        // Only a true value clears the news and the gift image; false just resets the flag.
        if (needRefresh && mNewsManager != null) {
            mNewsManager.clearNews();
            ImageView giftView = mWeatherView.getGiftImage();
            giftView.setImageDrawable(null);
        }
    }

    @Override
    public void onClick(View v) {
    }

    public void onPageSelected() {
        Log.d(TAG, "onPageSelected: ");
        MobclickAgent.onEvent(BaseApplication.getInstance(), "weather_page_show");

        ImageView giftView = mWeatherView.getGiftImage();
        // Logs the gift event only when the image is on screen and has a drawable, which
        // setNeedRefresh(true) removes.
        if (giftView.isShown() && giftView.getDrawable() != null) {
            MobclickAgent.onEvent(BaseApplication.getInstance(), "weather_choujiang_show");
        }
    }

    public void onPageStateIdle() {
        // After an unlock broadcast, the next idle starts a refresh, reloads the gift and clears
        // the flag, so later idles do nothing until the next unlock.
        if (mNeedRefresh) {
            mPullToRefreshView.startHeaderRefresh();
            updateGift();
            setNeedRefresh(false);
        }
    }

    private void updateGift() {
        if (mWeatherView != null) {
            mWeatherView.showGift();
        }
    }

    private void refreshWeather(boolean byGps) {
        if (mWeatherView != null) {
            mWeatherView.refresh(byGps);
            mWeatherView.collapse();
        }
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Without news, no provider callback would end the refresh, so it is completed here at
        // once.
        if (mHasNews)
            refreshNews();
        else
            mPullToRefreshView.onHeaderRefreshComplete();
        // A pull refresh does not use GPS; notifyLocationChange passes true instead.
        refreshWeather(false);
    }

    @Override
    public void onHeaderPrepareRefresh(PullToRefreshView view) {
    }

    @Override
    public void notifyLocationChange() {
        refreshWeather(true);
    }

    @Override
    public void onDestroy() {
        DebugLog.info(TAG, "ondestroy");
        WeatherLocationManager.getInstance().removeLocationListener(this);

        if (mReceiver != null) {
            getContext().unregisterReceiver(mReceiver);
        }

        if (mNewsManager != null) {
            mNewsManager.onDestroy();
        }
    }
}
