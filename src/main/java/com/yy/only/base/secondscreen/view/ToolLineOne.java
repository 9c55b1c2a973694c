/*
 * Row of system toggles for ringer, airplane mode, Wi-Fi, Bluetooth and rotation lock. bindButtons
 * looks up the buttons and gives each a listener that holds this view, so the listener can read
 * and update button state and ringerMode. bindButtons must run before refreshButtons or
 * updateRingerIcon, which dereference the buttons. refreshButtons resyncs the activated state of
 * four buttons and the ringer icon from DeviceSettings, so a button flipped after a failed system
 * call is corrected.
 */
package com.yy.only.base.secondscreen.view;

import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.yy.only.base.R;
import com.yy.only.base.secondscreen.tools.DeviceSettings;

public class ToolLineOne extends LinearLayout {

	/**
	 * Last known ringer mode, as an AudioManager RINGER_MODE value; RingerClickListener advances
	 * it and updateRingerIcon overwrites it from the system.
	 */
	int ringerMode;
	private ImageButton ringerButton;
	/**
	 * Activated means auto-rotation is off.
	 */
	ImageButton rotationButton;
	ImageButton wifiButton;
	private ImageButton flightModeButton;
	ImageButton bluetoothButton;

	public ToolLineOne(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ToolLineOne(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ToolLineOne(Context context) {
		super(context);
	}

	/**
	 * Reads the current ringer mode into ringerMode and shows the matching icon; any value other
	 * than silent or vibrate shows the normal icon.
	 */
	final void updateRingerIcon() {
		ringerMode = DeviceSettings.getRingerMode();

		switch (ringerMode) {
		case AudioManager.RINGER_MODE_SILENT:
			ringerButton.setImageResource(R.drawable.ringer_silent);
			break;
		case AudioManager.RINGER_MODE_VIBRATE:
			ringerButton.setImageResource(R.drawable.ringer_vibrate);
			break;
		case AudioManager.RINGER_MODE_NORMAL:
		default:
			ringerButton.setImageResource(R.drawable.ringer_normal);
			break;
		}
	}

	/**
	 * Called from ToolPanel.refreshLineStates. Each toggle's activated state is set from the
	 * matching DeviceSettings query, and the ringer icon is redrawn.
	 */
	public final void refreshButtons() {
		boolean on = false;

		updateRingerIcon();

		// Flight mode

		on = DeviceSettings.isAirplaneModeOn();
		flightModeButton.setActivated(on);

		// wifi

		on = DeviceSettings.isWifiEnabled();

		wifiButton.setActivated(on);

		// bluetooth

		on = DeviceSettings.isBluetoothEnabled();

		bluetoothButton.setActivated(on);

		// rotation

		on = DeviceSettings.isAutoRotateOff();

		rotationButton.setActivated(on);
	}

	/**
	 * Called once from ToolPanel.onFinishInflate. The ids must exist in the inflated layout;
	 * otherwise findViewById returns null and the following calls throw.
	 */
	public final void bindButtons() {

		// wifi
		wifiButton = (ImageButton) findViewById(R.id.wifi_btn);
		wifiButton.setSelected(DeviceSettings.isWifiEnabled());
		wifiButton.setOnClickListener(new WifiToggleListener(this));

		// flight mode
		flightModeButton = (ImageButton) findViewById(R.id.flight_mode_btn);
		flightModeButton.setSelected(DeviceSettings.isAirplaneModeOn());

		flightModeButton.setOnClickListener(new AirplaneModeListener(this));

		// ringer
		ringerButton = (ImageButton) findViewById(R.id.ringer_btn);
		// Called only after ringerButton is assigned, because updateRingerIcon sets its image.
		updateRingerIcon();

		ringerButton.setOnClickListener(new RingerClickListener(this));

		// bluetooth
		bluetoothButton = (ImageButton) findViewById(R.id.bluetooth_btn);
		bluetoothButton.setActivated(DeviceSettings.isBluetoothEnabled());

		bluetoothButton.setOnClickListener(new BluetoothClickListener(this));

		// rotation
		rotationButton = (ImageButton) findViewById(R.id.lockscrren_rotation_btn);
		rotationButton.setActivated(DeviceSettings.isAutoRotateOff());

		rotationButton.setOnClickListener(new RotationClickListener(this));
	}
}
