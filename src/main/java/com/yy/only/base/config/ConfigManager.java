/*
 * Keeps the app configuration in one shared instance and answers feature queries from it. init
 * first parses the last saved JSON from preferences so queries work at once, then asks the server
 * for a fresh copy. A successful reply replaces the in-memory config and overwrites the saved
 * JSON, while a failed reply leaves the cached one in place. Until a config arrives, every query
 * falls back to off, null, empty or a default.
 */
package com.yy.only.base.config;

import android.content.pm.PackageManager;

import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.request.JsonObjectRequest;
import com.duowan.mobile.netroid.Listener;
import com.yy.only.base.BaseApplication;
import com.yy.only.base.download.ServerApi;
import com.yy.only.base.storage.PreferenceUtils;
import com.yy.only.base.utils.AppUtil;
import com.yy.only.base.utils.DebugLog;
import com.yy.only.base.utils.NetroidManager;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigManager {
	public static final boolean debug = false;
	private static ConfigManager instance;

	/**
	 * Null until a cached or downloaded config has been parsed, so every getter checks it first.
	 */
	Config.AppCfg appCfg;

	public static ConfigManager getInstance() {
		if (null == instance) {
			instance = new ConfigManager();
		}
		return instance;
	}

	public void init() throws PackageManager.NameNotFoundException {
		String channel = AppUtil.getChannel();
		String pkgname = BaseApplication.getInstance().getPackageName();
		String versionCode = String.valueOf(BaseApplication.getInstance().getPackageManager().getPackageInfo(pkgname, 0).versionCode);
		// An empty cache, or one that fails to parse, leaves appCfg as it was, and only the
		// network reply can then fill it.
		String cache = PreferenceUtils.getString("PREFERENCE_KEY_APP_CONFIG", "");
		if (!cache.isEmpty()) {
			try {
				JSONObject jsonObject = new JSONObject(cache);
				appCfg = ServerApi.parseAppConfig(jsonObject);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// Builds the config request with version code, channel, package name and API language as
		// query parameters.
		String url = String.format(
				Locale.US,
				"%s?ver=%s&channel=%s&pkgName=%s&lang=%s",
				"http://api.config-service.example/conf/getAppConfig.do", versionCode, channel, pkgname, ServerApi.getApiLang());
		DebugLog.info("request:" + url);
		Listener<JSONObject> callback = new Listener<JSONObject>() {
			@Override
			public void onSuccess(JSONObject response) {
				Config.AppCfg cfg = ServerApi.parseAppConfig(response);
				appCfg = cfg;
				// Saved as text so the next init can parse it back before the network answers.
				PreferenceUtils.putString("PREFERENCE_KEY_APP_CONFIG", response.toString());
			}

			@Override
			public void onError(NetroidError error) {
			}
		};
		JsonObjectRequest request = new JsonObjectRequest(url, callback);
		request.setForceUpdate(false);
		NetroidManager.getRequestQueue().add(request);
	}

	public Config.AdCfg getAdCfg() {
		// Checks only adswitch and not examine, so it can return the ad block while isAdEnable
		// reports false.
		return appCfg != null && "true".equals(appCfg.adswitch)? appCfg.adcfg:null;
	}

	public Config.News getNewsCfg() {
		return appCfg != null? appCfg.news:null;
	}

	//审核开关
	public boolean getExamineSwitch() {
		return appCfg != null && appCfg.examine != null && appCfg.examine.equals("true");
	}

	//广告开关
	public boolean isAdEnable() {
		// Off when there is no config, when examine is "true", or when adswitch is anything but
		// "true"; for example adswitch "true" with examine "true" gives false.
		if (appCfg == null || getExamineSwitch() || (appCfg.adswitch == null || !appCfg.adswitch.equals("true"))) {
			return false;
		} else {
			// Each call that reaches this branch also starts ad setup, so each of the per-slot
			// checks below triggers it too.
			BaseApplication.getInstance().initAds();
		}
		return true;
	}

	//debug mode
	public boolean isDebugMode() {
		return appCfg != null && appCfg.debug != null && appCfg.debug.equals("true");
	}

	public boolean isAdSplashEnable() {
		// Each per-slot check needs ads enabled and a non-empty slot id; appCfg cannot be null
		// here because isAdEnable returned true.
		return isAdEnable() && appCfg.adcfg != null && appCfg.adcfg.ad_splash_native != null && !appCfg.adcfg.ad_splash_native.isEmpty();
	}

	public boolean isAdAppListEnable() {
		return isAdEnable() && appCfg.adcfg != null && appCfg.adcfg.ad_list != null && !appCfg.adcfg.ad_list.isEmpty();
	}

	public boolean isAdExitEnable() {
		return isAdEnable() && appCfg.adcfg != null && appCfg.adcfg.ad_exit_native != null && !appCfg.adcfg.ad_exit_native.isEmpty();
	}

	public boolean isAdApplyAfterEnable() {
		return isAdEnable() && appCfg.adcfg != null && appCfg.adcfg.ad_applyafter_native != null && !appCfg.adcfg.ad_applyafter_native.isEmpty();
	}

	public boolean isAdSecondScreenEnable() {
		return isAdEnable() && appCfg.adcfg != null && appCfg.adcfg.ad_secondscreen != null && !appCfg.adcfg.ad_secondscreen.isEmpty();
	}

	public boolean isAdShortcutEnable() {
		return isAdEnable() && appCfg.adcfg != null && appCfg.adcfg.ad_shortcut_native != null && !appCfg.adcfg.ad_shortcut_native.isEmpty();
	}

	public boolean isAdBannerEnable() {
		return isAdEnable() && appCfg.adcfg != null && appCfg.adcfg.ad_banner_native != null && !appCfg.adcfg.ad_banner_native.isEmpty();
	}

	public String getNewsBlockUrl() {
		// A missing config, news block or field each yields an empty string rather than null.
		return appCfg != null && appCfg.news != null && appCfg.news.block != null?appCfg.news.block:"";
	}

	public String getNewsColumnUrl() {
		return appCfg != null && appCfg.news != null && appCfg.news.column != null?appCfg.news.column:"";
	}

	public String getChouJiangUrl() {
		return appCfg != null && appCfg.news != null && appCfg.news.choujiang != null ? appCfg.news.choujiang : "";
	}

	public int getLockScreenInterval() {
		// Defaults to 6 when the value is absent; a value such as "12" gives 12, and a non-numeric
		// one throws NumberFormatException.
		return appCfg != null && appCfg.news != null && appCfg.news.push_interval != null?Integer.valueOf(appCfg.news.push_interval):6;
	}
}
