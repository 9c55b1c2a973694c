/*
 * Opens a campaign web page described by an ad model from the intent, after reporting an open
 * event with the model's id and setting the title bar. The page URL gets the device id twice, once
 * through MidUtils and once natively encrypted, Base64-encoded and URL-encoded. A share-result
 * broadcast receiver is registered in onCreate and unregistered in onDestroy.
 */
package com.yy.only.activity;

import android.annotation.SuppressLint;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Base64;

import com.yy.only.ad.model.ActivityAdModel;
import com.yy.only.report.EventReporter;
import com.yy.only.utils.DebugLog;
import com.yy.only.utils.DeviceIdUtils;
import com.yy.only.utils.MidUtils;
import com.yy.only.utils.NativeUtil;
import com.yy.only.view.TitleBar;

import java.net.URLEncoder;
import java.util.HashMap;

@SuppressLint("SetJavaScriptEnabled")
public class ActivityWebViewActivity extends WebViewActivity {

	private ShareResultReceiver shareReceiver;

	String mid;

	/**
	 * Returns an empty string for null or empty input and also when any step throws; otherwise
	 * encrypts the UTF-8 bytes, Base64-encodes them and URL-encodes the result.
	 */
	private static String encryptAndEncode(String source) {
		String result = "";
		if (source == null || source.length() == 0) {
			return result;
		}
		try {
			byte[] encryptedData = NativeUtil.encrypt(source.getBytes("UTF-8"));
			result = new String(Base64.encode(encryptedData, Base64.DEFAULT));
			// Base64.DEFAULT output can contain '+', '/', '=' and line breaks, which URL encoding
			// escapes so the value survives as a query parameter.
			result = URLEncoder.encode(result, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ActivityAdModel model = null;
		try {
			model = (ActivityAdModel) this.getIntent().getSerializableExtra("KEY_ACTIVITY_AD_MODEL");
		} catch (Exception e) {
			e.printStackTrace();
		}

		// A missing extra, or one of another type whose cast throws, falls back to a default model
		// so the getters below still have an object.
		if (model == null) {
			model = new ActivityAdModel();
		}

		int activityId = model.getAdId();
		HashMap<String, String> extMap = new HashMap<String, String>();
		extMap.put("activity_id", String.valueOf(activityId));
		EventReporter.reportEvent("activity_open", extMap);

		TitleBar.showCloseButton(this);
		TitleBar.setTitle(this, model.getAdName());

		final String activityUrlFormat = model.getActivityUrl();
		mid = DeviceIdUtils.getDeviceId();
		// The query is appended after a literal '?', placing the encoded id in mid and the
		// encrypted one in encryptedMid.
		final String activityUrl = activityUrlFormat + "?mid=" + MidUtils.encode(mid) + "&encryptedMid="
				+ encryptAndEncode(mid);
		DebugLog.log("load url:" + activityUrl);
		webView.loadUrl(activityUrl);

		shareReceiver = new ShareResultReceiver(this);
		IntentFilter filter = new IntentFilter("com.yy.only.ACTION_SHARE_RESULT");
		this.registerReceiver(shareReceiver, filter);
	}

	@Override
	public void onDestroy() {
		// Matches the registration in onCreate; it runs before super.onDestroy.
		this.unregisterReceiver(shareReceiver);
		super.onDestroy();
	}
}
