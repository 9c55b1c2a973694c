/*
 * Gates Android logging behind one static flag that starts as false, so every log call does
 * nothing until setEnabled(true) runs. ConfigFileLoader calls setEnabled after loadConfigAsync has
 * read its config file.
 */
package com.yy.only.base.utils;

import android.util.Log;

import java.util.HashMap;

import org.apache.http.util.TextUtils;

public final class DebugLog {
	private static boolean enabled = false;
	private static HashMap<String, Long> timestamps = new HashMap<String, Long>();

	/**
	 * The single-argument variants log under the tag "Only" and replace a null or empty message
	 * with "".
	 */
	public static void info(String msg) {
		if (enabled) {
			if (TextUtils.isEmpty(msg)) {
				msg = "";
			}
			Log.i("Only", msg);
		}
	}

	public static void info(String tag, String msg) {
		if (enabled) {
			Log.i(tag, msg);
		}
	}

	public static void error(String msg) {
		if (enabled) {
			if (TextUtils.isEmpty(msg)) {
				msg = "";
			}
			Log.e("Only", msg);
		}
	}

	public static void error(String tag, String msg) {
		if (enabled) {
			Log.e(tag, msg);
		}
	}

	public static void warn(String msg) {
		if (enabled) {
			if (TextUtils.isEmpty(msg)) {
				msg = "";
			}
			Log.w("Only", msg);
		}
	}

	public static void debug(String msg) {
		if (enabled) {
			if (TextUtils.isEmpty(msg)) {
				msg = "";
			}
			Log.d("Only", msg);
		}
	}

	/**
	 * Stores the current time in milliseconds under the tag and replaces any earlier mark for that
	 * tag; this runs even while logging is off.
	 */
	public static void markTime(String tag) {
		timestamps.put(tag, System.currentTimeMillis());
	}

	public static boolean isEnabled() {
		return enabled;
	}

	public static void setEnabled(boolean enabled) {
		DebugLog.enabled = enabled;
	}

	public static void loadConfigAsync() {
		new Thread(new ConfigFileLoader()).start();
	}
}
