/*
 * Brightness row with a 0–255 seek bar and an auto-brightness toggle. A level is applied in two
 * places: as an override on the drawer window returned by the WindowViewProvider, and as the
 * system screen_brightness setting with a change notification. bind must run first, since it
 * stores the provider and looks up the views. refreshBrightness then loads the system mode and
 * level, while the seek and auto listeners call back into setBrightness and
 * restoreScreenBrightness and share brightness and savedBrightness.
 */
package com.yy.only.base.secondscreen.view;

import android.content.Context;
import android.net.Uri;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.yy.only.base.BaseApplication;
import com.yy.only.base.R;
import com.yy.only.base.secondscreen.tools.DeviceSettings;

/**
 * 第三行：亮度调节。
 */
public class ToolLineThree extends RelativeLayout {

	/**
	 * current brightness value
	 */
	int brightness;

	/**
	 * brightness value saved before switching to auto brightness
	 */
	int savedBrightness;

	/**
	 * Selected when the system brightness mode is automatic (1).
	 */
	ImageView autoBrightnessIcon;
	/**
	 * Supplies the window whose layout params carry the brightness override. It is null before
	 * bind, and its window view may also be null; in either case window updates are skipped.
	 */
	WindowViewProvider brightnessController;
	/**
	 * Range is 0–255 once bind sets the max.
	 */
	SeekBar brightnessSeekBar;
	boolean seekTouching = false;
	private LinearLayout autoBrightnessLayout;
	private int brightnessMode;
	boolean permissionRequested = false;
	private Runnable permissionRunnable;

	public ToolLineThree(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ToolLineThree(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ToolLineThree(Context context) {
		super(context);
	}

	/**
	 * Steps up by 25 and clamps at 255, so 240 becomes 255.
	 */
	final void increaseBrightness() {
		int value = brightness + 25;
		brightness = value <= 255 ? value : 255;
		setBrightness(brightness);
	}

	/**
	 * Steps down by 10 and clamps at 0, so 5 becomes 0.
	 */
	final void decreaseBrightness() {
		int value = brightness - 10;
		brightness = value < 0 ? 0 : value;
		setBrightness(brightness);
	}

	/**
	 * Clears the window override with BRIGHTNESS_OVERRIDE_NONE so the window follows the system
	 * level; used when automatic mode takes over.
	 */
	final void restoreScreenBrightness() {
		if (brightnessController == null
				|| brightnessController.getWindowView() == null) {
			return;
		}
		WindowManager wm = (WindowManager) BaseApplication.getInstance()
				.getSystemService(Context.WINDOW_SERVICE);

		try {
			View v = brightnessController.getWindowView();
			// updateViewLayout needs WindowManager.LayoutParams for a view added to the window
			// manager, hence the cast.
			WindowManager.LayoutParams lp = (WindowManager.LayoutParams) v.getLayoutParams();
			lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
			wm.updateViewLayout(v, lp);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sets the window override as a fraction of 255, with a floor of 10. For example, 0 becomes
	 * 10/255 ≈ 0.04 and 128 becomes ≈ 0.50.
	 */
	private void applyWindowBrightness(int value) {
		if (brightnessController == null
				|| brightnessController.getWindowView() == null) {
			return;
		}
		try {

			if (value < 10) {
				value = 10;
			}

			WindowManager wm = (WindowManager) BaseApplication.getInstance()
					.getSystemService(Context.WINDOW_SERVICE);

			View v = brightnessController.getWindowView();
			WindowManager.LayoutParams lp = (WindowManager.LayoutParams) v.getLayoutParams();
			lp.screenBrightness = value / 255.0F;
			wm.updateViewLayout(v, lp);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * If the system is in automatic mode (1), it is switched to manual (0) and the icon is
	 * deselected, so applying any level ends auto brightness. The window is updated before the
	 * system setting, and exceptions while writing the setting are printed and ignored.
	 */
	final void setBrightness(int v) {
		if (DeviceSettings.getBrightnessMode() == 1) {
			DeviceSettings.setBrightnessMode(0);
			brightnessMode = DeviceSettings.getBrightnessMode();
			autoBrightnessIcon.setSelected(false);
		}

		applyWindowBrightness(v);
		try {
			Context context = BaseApplication.getInstance();
			// From Android M on, writing screen_brightness requires the write-settings permission,
			// which BrightnessSeekListener checks when a drag starts. notifyChange tells observers
			// of that setting's URI.
			Settings.System.putInt(context.getContentResolver(),
					"screen_brightness", v);
			Uri uri = Settings.System.getUriFor("screen_brightness");
			context.getContentResolver().notifyChange(uri, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Must be called before refreshBrightness or any listener fires, since it assigns the provider
	 * and the views they use; ToolPanel calls it from onFinishInflate.
	 */
	public final void bind(WindowViewProvider provider) {
		brightnessController = provider;

		// Starting value for savedBrightness. It is used when auto brightness is turned off
		// without having been turned on here, for example when the system was already automatic.
		savedBrightness = DeviceSettings.getScreenBrightness();

		autoBrightnessLayout = (LinearLayout) findViewById(R.id.ll_auto_brightness);
		autoBrightnessIcon = (ImageView) findViewById(R.id.iv_brightness_auto);
		autoBrightnessIcon.setSelected(DeviceSettings.getBrightnessMode() == 1);

		autoBrightnessLayout.setOnClickListener(new AutoBrightnessClickListener(
				this));

		brightnessSeekBar = (SeekBar) findViewById(R.id.seekbar);
		brightnessSeekBar.setMax(255);

		brightnessSeekBar
				.setOnSeekBarChangeListener(new BrightnessSeekListener(this));
		permissionRunnable = new BrightnessUpdater(this);
	}

	/**
	 * Called from ToolPanel.refreshLineStates. In automatic mode the window override is cleared;
	 * otherwise the system level is applied to the window.
	 */
	public final void refreshBrightness() {
		brightnessMode = DeviceSettings.getBrightnessMode();

		autoBrightnessIcon.setSelected(brightnessMode == 1);

		// brightness is set before setProgress, so the seek listener compares against the same
		// value and skips writing mid-range values back.
		brightness = DeviceSettings.getScreenBrightness();
		if (brightnessMode == 1) {
			restoreScreenBrightness();
		} else {
			applyWindowBrightness(brightness);
		}
		brightnessSeekBar.setProgress(brightness);
	}
}
