/*
 * Turns Wi-Fi on or off from the quick-settings row. The button's activated state is taken as the
 * current state, and the button flips after the request.
 */
package com.yy.only.base.secondscreen.view;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.view.View;

import com.yy.only.base.BaseApplication;

final class WifiToggleListener implements View.OnClickListener {
	final ToolLineOne owner;

	WifiToggleListener(ToolLineOne owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		boolean enable = !owner.wifiButton.isActivated();

		try {
			Context context = BaseApplication.getInstance();

			WifiManager wifiManager = ((WifiManager) context
					.getSystemService(Context.WIFI_SERVICE));
			if (enable) {
				// setWifiEnabled is called only when the radio is not already in the requested
				// state; otherwise the tap just flips the button.
				if (!wifiManager.isWifiEnabled()) {
					wifiManager.setWifiEnabled(true);
				}
			} else {
				if (wifiManager.isWifiEnabled()) {
					wifiManager.setWifiEnabled(false);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The button flips even if the manager call throws; ToolLineOne.refreshButtons later
		// resyncs it.
		owner.wifiButton.setActivated(enable);
	}
}
