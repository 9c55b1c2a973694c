/*
 * Weather panel that shows current conditions, an hourly strip and an expandable daily list, plus
 * a gift image and taps that open weather settings and news. On construction it shows the cached
 * forecast if there is one; otherwise it starts a request with a WeatherForecastCallback built on
 * this view. loadState and dataLoaded together drive updateViewState: once data has been shown,
 * later loading or failure states leave it on screen. onClick tells the sources apart by comparing
 * the clicked view with the held child references.
 */
package com.yy.only.base.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.yy.only.base.BaseApplication;
import com.yy.only.base.R;
import com.yy.only.base.activity.NewsWebViewActivity;
import com.yy.only.base.activity.WeatherSettingActivity;
import com.yy.only.base.config.ConfigManager;
import com.yy.only.base.manager.WeatherLocationManager;
import com.yy.only.base.manager.NewsProvider;
import com.yy.only.base.storage.PreferenceUtils;
import com.yy.only.base.utils.LockScreenManager;
import com.yy.only.base.utils.TimeUtil;
import com.yy.only.base.utils.WeatherUtil;
import com.yy.only.base.utils.WeatherUtil.DailyResult;
import com.yy.only.base.utils.WeatherUtil.ForecastResult;
import com.yy.only.base.utils.WeatherUtil.HourResult;
import com.yy.only.base.utils.WeatherUtil.Result;

import pl.droidsonroids.gif.GifImageView;

import rx.schedulers.Schedulers;

public class WeatherView extends FrameLayout implements View.OnClickListener {

	private ImageView weatherIcon;
	private TextView tempText;
	TextView cityText;
	private TextView weatherText;
	private TextView extendWeatherText;
	private TextView extendNewsText;
	private DailyOrHourRecyclerView hourList;
	private DailyRecyclerView dailyList;
	private boolean expanded;
	GifImageView giftImage;
	private ImageView locationIcon;
	private View dividerLine;
	private TextView loadingText;
	private String giftUrl;
	TextView loadingFailedText;
	private View loadingFailedLayout;
	/**
	 * Set to true here when cached data is shown; while it is true, updateViewState keeps the
	 * loading and failure screens hidden.
	 */
	boolean dataLoaded = false;
    // 100: loading, 101: failed, 102: success
    int loadState;

    public WeatherView(Context context) {
        super(context);
        initViews();
    }

    public WeatherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.layout_weather, this);

        String chouJiangUrl = ConfigManager.getInstance().getChouJiangUrl();
        // getChouJiangUrl must not return null, since isEmpty is called on it. An empty result
        // later makes showGift hide the gift image.
        giftUrl = chouJiangUrl.isEmpty()?"" : chouJiangUrl;

        tempText = (TextView) findViewById(R.id.tv_temp);
        cityText = (TextView) findViewById(R.id.tv_city);
        weatherText = (TextView) findViewById(R.id.tv_weather);
        hourList = (DailyOrHourRecyclerView) findViewById(R.id.rv_daily_or_hour);
        extendWeatherText = (TextView) findViewById(R.id.tv_extend_weather);
        extendNewsText = (TextView) findViewById(R.id.tv_extend_news);
        dailyList = (DailyRecyclerView) findViewById(R.id.rv_daily_forecast);
        dividerLine = findViewById(R.id.divider_line);
        giftImage = (GifImageView) findViewById(R.id.iv_gift);
        loadingText = (TextView) findViewById(R.id.tv_weather_loading);
        weatherIcon = (ImageView) findViewById(R.id.iv_current_weather_icon);
        locationIcon = (ImageView) findViewById(R.id.iv_location);
        loadingFailedLayout = findViewById(R.id.ll_weather_loading_failed);
        loadingFailedText = (TextView) findViewById(R.id.tv_weather_loading_failed);

        extendWeatherText.setOnClickListener(this);
        giftImage.setOnClickListener(this);
        locationIcon.setOnClickListener(this);
        cityText.setOnClickListener(this);
        extendNewsText.setOnClickListener(this);
        loadingFailedLayout.setOnClickListener(this);

        TextView unitText = (TextView) findViewById(R.id.tv_unit);
        // The typeface is created from the assets on every construction and shared by the unit and
        // temperature labels.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "front/System San Francisco Display Ultralight.ttf");
        unitText.setTypeface(typeface);
        tempText.setTypeface(typeface);

        ForecastResult cacheResult = WeatherUtil.getCachedForecast();
        if (cacheResult != null) {
            cityText.setText(WeatherUtil.getLocationName());

            showCurrentWeather(cacheResult.mCurrentResult);
            showHourForecast(cacheResult.mHourResult);
            showDailyForecast(cacheResult.mDailyResult);

            loadingText.setVisibility(GONE);
            dataLoaded = true;
        } else {
            loadWeather();
        }
    }

    public final void refresh(final boolean force) {
        // Without force, a request starts only when the cache has expired.
        if (WeatherUtil.isCacheExpired() || force) {
            loadWeather();
        }
    }

    private void loadWeather() {
        // The loading state is set before the request so updateViewState can show the loading
        // text, unless data is already on screen.
        loadState = 100;
        updateViewState();
        cityText.setText(WeatherLocationManager.getInstance().getAddressDesc());
        WeatherUtil.requestWeather(new WeatherForecastCallback(this));
    }

    void showCurrentWeather(final Result currentResult) {
        // The temperature is cast to int, which truncates toward zero: 23.7 shows 23 and -0.6
        // shows 0.
        tempText.setText(((int) currentResult.main.temp)+"");
        // Only the first weather entry is used, so the array must hold at least one.
        String currentWeatherDesc = currentResult.weather[0].description;
        weatherText.setText(currentWeatherDesc);
        int resId = WeatherUtil.getWeatherIconResId(getContext(), currentResult.weather[0].icon,
                TimeUtil.isNightHour(TimeUtil.getCurrentHour()), false);
        // An id of zero means no icon was found, and the previous image is kept.
        if (resId != 0) {
            weatherIcon.setImageResource(resId);
        }
    }

    void showHourForecast(final HourResult hourResult) {
        hourList.setHourData(hourResult);
    }

    void showDailyForecast(final DailyResult dailyResult) {
        // Daily data feeds both the compact strip and the expanded daily list.
        hourList.setDailyData(dailyResult);
        dailyList.setDailyData(dailyResult);
    }

   	@Override
   	public void onClick(View v) {
   		if (v == extendWeatherText) {
   			// Expanding is allowed only after cached data was shown or a load succeeded.
   			if (dataLoaded || loadState == 102) {
   				expanded = !expanded;
   				updateExpandState();
   			}
   		} else if (v == giftImage) {
   			String url = this.giftUrl;
   			Intent intent = new Intent();
   			intent.setClass(getContext(), NewsWebViewActivity.class);
   			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
   			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
   			intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
   			intent.putExtra("KEY_URL", url);
   			intent.putExtra("KEY_SHOW_BACK", true);
   			intent.putExtra("KEY_TITLE", getResources().getString(R.string.top_news_today));
			intent.putExtra("KEY_SHOW_TITLE_BAR", false);
   			// The launch goes through LockScreenManager with the gift URL and title as extras. The
   			// click is then reported to analytics.
   			LockScreenManager.getInstance().unlockAndLaunchApp(intent, false);

	  		MobclickAgent.onEvent(BaseApplication.getInstance(), "weather_choujiang_click");
   		} else if (v == locationIcon || v == cityText) {
   			Intent intent = new Intent(getContext(), WeatherSettingActivity.class);
   			intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
   			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
   			intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
   			intent.putExtra("KEY_FROM_WEATHER_NEWS_PAGE", true);
			LockScreenManager.getInstance().unlockAndLaunchApp(intent, false);
   		} else if (v == loadingFailedLayout) {
   			// Tapping the failure layout retries the request.
   			loadWeather();
   		} else if (v == extendNewsText) {
   			NewsProvider provider = BaseApplication.getInstance().getNewsProvider();
   			// News opens only when the application supplies a NewsProvider; otherwise the tap does
   			// nothing.
   			if (provider != null) {
				provider.openNewsActivity(getContext());
				MobclickAgent.onEvent(BaseApplication.getInstance(), "weather_new_more_click");
			}
   		}
   	}

   	private void updateExpandState()
   	{
   		// Show mode 1 is used when expanded and 0 when folded, and the daily list and divider
   		// appear only when expanded.
   		hourList.setShowMode(expanded ? 1 : 0);
   		extendWeatherText.setText(expanded ? getResources().getString(R.string.fold) : getResources().getString(R.string.extend));
   		dailyList.setVisibility(expanded ? View.VISIBLE : View.GONE);
   		dividerLine.setVisibility(expanded ? View.VISIBLE : View.GONE);
   	}

   	public final void showGift() {
		// The gift is hidden when ads are disabled or the configured URL is null or empty.
		// Otherwise it is made visible before its image loads.
		if (!ConfigManager.getInstance().isAdEnable() || TextUtils.isEmpty(giftUrl)) {
			giftImage.setVisibility(View.GONE);
		} else {
			giftImage.setVisibility(View.VISIBLE);
			// The loader runs on the io scheduler and the subscriber on the Android main thread.
			rx.Observable.create(new WeatherDataLoader(this)).subscribeOn(Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new WeatherGifSubscriber(this));
		}
	}

   	public final void collapse() {
		expanded = false;
		updateExpandState();
	}

   	final void updateViewState() {
		// Failure shows N/A and the retry layout only when nothing has been shown yet. With data
		// on screen, states 100 and 101 match no branch and change nothing.
		if (loadState == 101 && !dataLoaded) {
			tempText.setText("N/A");

			extendWeatherText.setVisibility(GONE);
			weatherIcon.setVisibility(GONE);
			weatherText.setVisibility(GONE);
			loadingFailedLayout.setVisibility(VISIBLE);
			hourList.setVisibility(GONE);
			loadingText.setVisibility(GONE);
		} else if (loadState == 102) {
			// The success state reveals the weather rows and hides the loading and failure views,
			// whether or not data was shown before.
			extendWeatherText.setVisibility(VISIBLE);
			weatherIcon.setVisibility(VISIBLE);
			weatherText.setVisibility(VISIBLE);
			loadingFailedLayout.setVisibility(GONE);
			hourList.setVisibility(VISIBLE);
			loadingText.setVisibility(GONE);
		} else if (loadState == 100 && !dataLoaded) {
			extendWeatherText.setVisibility(GONE);
			weatherIcon.setVisibility(GONE);
			weatherText.setVisibility(GONE);
			loadingFailedLayout.setVisibility(GONE);
			hourList.setVisibility(GONE);
			// The branch ends with the loading text visible and all other weather rows hidden.
			loadingText.setVisibility(GONE);
			loadingText.setVisibility(VISIBLE);
		}
	}

	public final ImageView getGiftImage() {
		return giftImage;
	}

	// cycles through the three gift images, remembering the last one shown
	static String nextGiftUrl() {
		// The stored index starts at 0, so successive calls pick cases 1, 2, 3, 1, 2, ..., and
		// each new value is persisted.
		int index = PreferenceUtils.getInt("KEY_GIFT_URL_INDEX", 0);
		if (index == 3) {
			index = 1;
		} else {
			index++;
		}
		PreferenceUtils.putInt("KEY_GIFT_URL_INDEX", index);
		String url;
		switch (index) {
			case 1:
				url = "http://img.gift.example/upload_file//admin_upload/90-90_01.gif";
				break;
			case 2:
				url = "http://img.gift.example/upload_file//admin_upload/90-90_02.gif";
				break;
			case 3:
				url = "http://img.gift.example/upload_file//admin_upload/90-90_03.gif";
				break;
			// Any stored value other than 0..3 steps past the cases and lands here, returning the
			// same image as case 3.
			default:
				url = "http://img.gift.example/upload_file//admin_upload/90-90_03.gif";
				break;
		}
		return url;
	}
}
