/*
 * A banner frame kept at a 17 to 8 aspect ratio that opens the target of a tapped ad and pauses
 * auto-scroll while a finger is down. onItemClick wraps the position into the ad list so positions
 * past the end cycle through it, then dispatches on the ad type. handleTouch and
 * scheduleAutoScroll share the autoScrolling and touched flags with the task posted to the
 * handler. A touch that starts during auto-scroll cancels the pending task, and lifting or
 * cancelling posts it again.
 */
package com.yy.only.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.yy.only.activity.ActivityWebViewActivity;
import com.yy.only.activity.AppListActivity;
import com.yy.only.activity.ThemeTypeActivity;
import com.yy.only.ad.model.ActivityAdModel;
import com.yy.only.ad.model.AdModel;
import com.yy.only.ad.model.AppAdModel;
import com.yy.only.ad.model.ThemeTopicAdModel;
import com.yy.only.install.AppInstaller;
import com.yy.only.utils.AppUtils;

import java.util.ArrayList;

public class AdBanner extends FitScaleFrameLayout implements ToolPanelController {
	private ThemeCallback adCallback;
	private Handler handler;
	private boolean autoScrolling = false;
	private Runnable autoScrollTask;
	private boolean touched = false;
	private ArrayList<AdModel> ads;

	public AdBanner(Context context) {
		super(context);
		init();
	}

	public AdBanner(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public AdBanner(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	@Override
	public final void onItemClick(int position) {
		// Wraps the position into the list: position 7 with 3 ads gives index 1. A negative
		// position gives a negative remainder, which the check below skips.
		int index = position % ads.size();
		if (index >= 0) {
			AdModel ad = ads.get(index);
			if (adCallback != null && ad != null) {
				Context context = getContext();

				// Type 1 is a theme topic, 2 an app and 3 an activity page; other types do
				// nothing. Each cast relies on the type code matching the model class.
				switch (ad.getAdType()) {
					case 1: {
						ThemeTopicAdModel topicAd = (ThemeTopicAdModel) ad;
						Intent intent = new Intent(context, ThemeTypeActivity.class);
						intent.putExtra("EXTRA_KEY_TYPE", 3);
						intent.putExtra("EXTRA_KEY_BANNER_TITLE", topicAd.getThemeTopicName());
						intent.putExtra("EXTRA_KEY_BANNER_ID", topicAd.getAdId());
						context.startActivity(intent);
					}
						break;
					case 2:
						AppAdModel appAd = (AppAdModel) ad;
						// When the package is already installed, the installer is called directly;
						// otherwise the app list screen opens with the model.
						if (AppUtils.isInstalled(appAd.getAppModel().getPackageName())) {
							AppInstaller.getInstance().install(getContext(), appAd.getAppModel());
						} else {
							Intent intent = new Intent(context, AppListActivity.class);
							intent.putExtra("KEY_INSTALL_APPMODEL", appAd.getAppModel());
							context.startActivity(intent);
						}
						break;
					case 3:
						ActivityAdModel activityAd = (ActivityAdModel) ad;
						Intent intent = new Intent(context, ActivityWebViewActivity.class);
						intent.putExtra("KEY_ACTIVITY_AD_MODEL", activityAd);
						context.startActivity(intent);
						break;
				}
			}
		}
	}

	@Override
	public final void handleTouch(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// touched records whether auto-scroll was running at touch down, so UP or CANCEL
				// resumes only a scroll that this gesture paused.
				touched = autoScrolling;
				if (autoScrolling) {
					scheduleAutoScroll(false);
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (touched) {
					scheduleAutoScroll(true);
				}
				break;
		}
	}

	private void scheduleAutoScroll(boolean schedule) {
		// Without both a handler and a task nothing changes, not even the autoScrolling flag.
		if (handler != null && autoScrollTask != null) {
			autoScrolling = schedule;
			if (schedule) {
				// Removing first leaves at most one pending task, so repeated calls restart the
				// 4000 ms delay instead of stacking posts.
				handler.removeCallbacks(autoScrollTask);
				handler.postDelayed(autoScrollTask, 4000);
			} else {
				handler.removeCallbacks(autoScrollTask);
			}
		}
	}

	private void init() {
		setFitHeight(false);
		setAspectRatio(17, 8);
	}
}
