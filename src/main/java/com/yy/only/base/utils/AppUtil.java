/*
 * Groups static app and device helpers, most of which read state through the BaseApplication
 * instance. They cover data and user-flag directory checks, version and channel lookup, permission
 * and root probes, gallery insertion, network state and resource string substitution. Each method
 * stands alone, and most of them catch failures, print them and fall back to a default result.
 */
package com.yy.only.base.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;

import com.yy.only.base.BaseApplication;
import com.yy.only.base.R;
import com.yy.only.base.storage.PreferenceUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

public final class AppUtil {

	public static boolean hasDataFile() {
		File f = new File(StoragePaths.getUpdateDir());
		return f.exists();
	}

	/**
	 * A user is new only when the user-flag directory is absent and the preference has not been
	 * stored as false, because the preference defaults to true.
	 */
	public static boolean isNewUser() {
		File f = new File(StoragePaths.getUserFlagDir());
		if (f.exists()) {
			return false;
		}
		return PreferenceUtils.getBoolean("PREFERENCE_IS_NEW_USER", true);
	}

	/**
	 * Returns an empty string if the package lookup throws.
	 */
	public static String getVersionName() {
		Context context = BaseApplication.getInstance();
		String packageName = context.getPackageName();
		String versionName = "";
		try {
			versionName = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionName;
	}

	public static boolean needsForegroundService() {
		return !PreferenceUtils.getBoolean("PREFERENCE_DID_SET_SERVICE_FOREGROUND", false);
	}

	/**
	 * Asks in three ways and reports granted if any one of them returns PERMISSION_GRANTED; a
	 * check that throws counts as -1, which means not granted.
	 */
	public static boolean hasPermission(String permission) {
		Context context = BaseApplication.getInstance();
		PackageManager pm = context.getPackageManager();
		int ret1 = -1;
		int ret2 = -1;
		int ret3 = -1;
		try {
			ret1 = context.checkCallingOrSelfPermission(permission);
		} catch (Exception e) {
			e.printStackTrace();
			ret1 = -1;
		}

		try {
			ret2 = context.checkCallingPermission(permission);
		} catch (Exception e) {
			e.printStackTrace();
			ret2 = -1;
		}

		try {
			ret3 = pm.checkPermission(permission, context.getPackageName());
		} catch (Exception e) {
			ret3 = -1;
			e.printStackTrace();
		}
		Log.i("Permission", permission + " permission:" + ret1 + "," + ret2 + "," + ret3);
		return ret1 == PackageManager.PERMISSION_GRANTED || ret2 == PackageManager.PERMISSION_GRANTED
				|| ret3 == PackageManager.PERMISSION_GRANTED;
	}

	/**
	 * Returns the http.agent system property, prefixed with "appres_" when debugSign is set; if
	 * the property is null the result is null, or "appres_null" with the prefix.
	 */
	public static String getUserAgent(boolean debugSign) {
		String userAgent = "appres";
		try {
			userAgent = System.getProperty("http.agent");
			if (debugSign) {
				userAgent = "appres" + "_" + userAgent;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return userAgent;
	}

	/**
	 * Inserts the file into MediaStore, then stamps the new row with the current time
	 * (milliseconds for DATE_TAKEN, seconds for the added and modified columns) and asks the media
	 * scanner to index the path. Any exception returns false.
	 */
	public static boolean saveImageToGallery(String pathname, Context context) {
		try {
			Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(context.getContentResolver(), pathname, pathname,
					null));

			ContentValues values = new ContentValues();
			ContentResolver resolver = context.getContentResolver();
			long now = System.currentTimeMillis();
			values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, now);
			values.put(MediaStore.Images.ImageColumns.DATE_ADDED, now / 1000);
			values.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, now / 1000);
			resolver.update(uri, values, null, null);
			// Below API 19 the file-scan broadcast is sent as well; from 19 on, only the
			// MediaScannerConnection scan runs.
			if (Build.VERSION.SDK_INT < 19) {
				context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + pathname)));
			}

			MediaScannerConnection.scanFile(context, new String[] { pathname }, null, null);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * Reports rooted when an su file exists at either path and its ls -l listing passes
	 * isSuBinary.
	 */
	public static boolean isRooted() {
		return (new File("/system/bin/su").exists() && isSuBinary("/system/bin/su"))
				|| (new File("/system/xbin/su").exists() && isSuBinary("/system/xbin/su"));
	}

	public static boolean isMainApp() {
		return BaseApplication.getInstance().getPackageName().startsWith("com.only.main");
	}

	/**
	 * Runs ls -l on the path and looks only at the first line of output; the finally block
	 * destroys the process whatever the outcome.
	 */
	private static boolean isSuBinary(String path) {
		Process suProcess = null;
		try {
			suProcess = Runtime.getRuntime().exec("ls -l " + path);
			BufferedReader reader = new BufferedReader(new InputStreamReader(suProcess.getInputStream()));
			String line = null;
			if ((line = reader.readLine()) == null) {
				return false;
			} else if (line.length() < 4) {
				return false;
			} else {
				Log.i("isRoot", line);
				// Index 3 is the owner execute slot of the mode string: "-rwsr-xr-x" gives 's' and
				// "-rwxr-xr-x" gives 'x', both true; anything else, or a line shorter than 4
				// characters, is false.
				char flag = line.charAt(3);
				if (flag == 's' || flag == 'x') {
					return true;
				} else {
					return false;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			if (suProcess != null) {
				suProcess.destroy();
			}
		}

	}

	/**
	 * Reads the PACKAGE_CHANNEL manifest meta-data string and returns null when there is no
	 * meta-data, no such key, or the package is not found.
	 */
	public static String getChannel() {
		String channel = null;
		try {
			Context context = BaseApplication.getInstance();
			PackageManager pm = context.getPackageManager();
			if (pm != null) {
				String packageName = context.getPackageName();
				ApplicationInfo appInfo = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
				if (appInfo != null && appInfo.metaData != null) {
					channel = appInfo.metaData.getString("PACKAGE_CHANNEL");
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return channel;
	}

	public static boolean isNetworkAvailable() {
		ConnectivityManager manager = (ConnectivityManager) BaseApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static boolean isBelowLollipop() {
		return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
	}

	/**
	 * Replaces every occurrence of the literal "appname" with the app_name string, so "Welcome to
	 * appname" becomes "Welcome to " followed by the app name.
	 */
	public static String getStringWithAppName(Context context, int resId) {
		String string = context.getResources().getString(resId);
		String key = "appname";
		if (string.contains(key)) {
			string = string.replace(key, context.getResources().getString(R.string.app_name));
		}
		return string;
	}
}
