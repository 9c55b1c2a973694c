/*
 * Turns the Bluetooth adapter on or off from the quick-settings row. The button's activated state
 * is taken as the current state, and the button flips after the request.
 */
package com.yy.only.base.secondscreen.view;

import android.bluetooth.BluetoothAdapter;
import android.view.View;

final class BluetoothClickListener implements View.OnClickListener {
	final ToolLineOne owner;

	BluetoothClickListener(ToolLineOne owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		boolean enable = !owner.bluetoothButton.isActivated();

		// Exceptions from the adapter are printed and swallowed, and the button flips regardless;
		// ToolLineOne.refreshButtons later resyncs it from DeviceSettings.
		try {
			BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
			if (enable) {
				bluetooth.enable();
			} else {
				bluetooth.disable();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		owner.bluetoothButton.setActivated(enable);
	}
}
