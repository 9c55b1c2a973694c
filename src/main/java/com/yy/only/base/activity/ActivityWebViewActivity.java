/*
 * Opens the web page of an activity ad passed in the intent: onCreate reports an activity_open
 * event with the ad id, sets the title bar, loads the ad's URL and registers a ShareResultReceiver
 * for share-result broadcasts, which onDestroy unregisters.
 */
package com.yy.only.base.activity;

import android.annotation.SuppressLint;
import android.content.IntentFilter;
import android.os.Bundle;

import com.yy.only.base.ad.model.ActivityAdModel;
import com.yy.only.base.report.EventReporter;
import com.yy.only.base.utils.DeviceIdHelper;
import com.yy.only.base.utils.DebugLog;
import com.yy.only.base.view.TitleBar;

import java.util.HashMap;

@SuppressLint("SetJavaScriptEnabled")
public class ActivityWebViewActivity extends WebViewActivity {
	String sessionId;
	private ShareResultReceiver shareResultReceiver;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ActivityAdModel model = null;
		try {
			model = (ActivityAdModel) getIntent().getSerializableExtra("KEY_ACTIVITY_AD_MODEL");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A missing or wrongly typed extra leaves a default-constructed model, so the id, title
		// and URL come from its defaults.
		if (model == null) {
			model = new ActivityAdModel();
		}
		int activityId = model.getAdId();
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("activity_id", String.valueOf(activityId));
		EventReporter.reportEvent("activity_open", map);
		TitleBar.setCloseButton(this);
		TitleBar.setTitle(this, model.getAdName());
		String activityUrl = model.getActivityUrl();
		// The device id is stored as sessionId; this class only assigns it.
		sessionId = DeviceIdHelper.getDeviceId();
		DebugLog.info("load url:" + activityUrl);
		webView.loadUrl(activityUrl);
		shareResultReceiver = new ShareResultReceiver(this);
		IntentFilter shareResultFilter = new IntentFilter("com.yy.only.ACTION_SHARE_RESULT");
		registerReceiver(shareResultReceiver, shareResultFilter);
	}

	@Override
	public void onDestroy() {
		// Unregistered before super.onDestroy to pair with the registration made in onCreate.
		unregisterReceiver(shareResultReceiver);
		super.onDestroy();
	}

}
