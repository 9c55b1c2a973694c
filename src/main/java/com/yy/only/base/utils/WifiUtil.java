/*
 * Reports the connected Wi-Fi signal as a level from 0 to 3. It also returns 0 when there is no
 * context, no BSSID, or an exception, so 0 covers both the weakest signal and those cases.
 */
package com.yy.only.base.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public final class WifiUtil {

	public static int getWifiSignalLevel(Context context) {
		if (context == null) {
			return 0;
		}
		try {
			WifiManager manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			WifiInfo wifiInfo = manager.getConnectionInfo();
			if (wifiInfo != null && wifiInfo.getBSSID() != null) {
				int level = WifiManager.calculateSignalLevel(wifiInfo.getRssi(), 4);
				return level;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}
}
