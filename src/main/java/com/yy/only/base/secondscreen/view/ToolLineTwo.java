/*
 * Row of launch shortcuts (flashlight, camera, calculator and a custom activity) plus a 1×1 torch
 * surface. bindListener must run before the other methods: it stores the collapse callback,
 * requests an ad, adds the torch surface, pads the bottom for on-screen navigation, and attaches a
 * listener to each button. openCalculator ends in launchIntent, which picks an unlock route from
 * usage-stats permission and password state, then collapses the panel. flashlightOn and
 * torchSurface are reset when the view is detached.
 */
package com.yy.only.base.secondscreen.view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.os.Bundle;

import com.yy.only.base.BaseApplication;
import com.yy.only.base.R;
import com.yy.only.base.activity.MyActivity;
import com.yy.only.base.manager.AdManager;
import com.yy.only.base.manager.NativeAdLoader;
import com.yy.only.base.secondscreen.tools.FlashTorchSurface;
import com.yy.only.base.utils.AppUtil;
import com.yy.only.base.utils.LockScreenManager;
import com.yy.only.base.utils.PasswordHelper;
import com.yy.only.base.utils.PermissionUtils;
import com.yy.only.base.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class ToolLineTwo extends LinearLayout {

	private ImageButton diyButton;
	private ImageButton calculatorButton;
	private ImageButton cameraButton;
	ImageButton flashlightButton;
	/**
	 * Set to the ToolPanel by bindListener; launchIntent calls it to close the drawer after
	 * starting a launch.
	 */
	ToolCollapseListener collapseListener;
	private NativeAdLoader adView;
	/**
	 * Created on the first bindListener and reused afterwards, moved between parents on later
	 * binds.
	 */
	FlashTorchSurface torchSurface = null;
	/**
	 * Whether the torch is lit; refreshFlashlight mirrors it onto the button.
	 */
	boolean flashlightOn = false;

	public ToolLineTwo(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ToolLineTwo(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ToolLineTwo(Context context) {
		super(context);
	}

	/**
	 * Launches the calculator; on older systems the first installed package
	 * whose name contains "calcul" is used.
	 */
	final void openCalculator() {
		Intent intent;
		// From API 15 an explicit intent for the stock calculator package is built; below that the
		// installed packages are scanned.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
			intent = new Intent(Intent.ACTION_MAIN);
			intent.setClassName("com.android.calculator2",
					"com.android.calculator2.Calculator");
			intent.addCategory(Intent.CATEGORY_APP_CALCULATOR);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		} else {
			// Each match records a label and a package name. The first match in
			// getInstalledPackages order is launched; with no match the intent is null, which
			// launchIntent ignores.
			ArrayList<HashMap<String, Object>> apps = new ArrayList<>();
			PackageManager pm = getContext().getPackageManager();
			for (PackageInfo info : pm.getInstalledPackages(0)) {
				// Matching uses the lowercased package name, so a package ending in .Calculator
				// matches.
				if (info.packageName.toString().toLowerCase().contains("calcul")) {
					HashMap<String, Object> app = new HashMap<>();
					app.put("appName", info.applicationInfo.loadLabel(pm));
					app.put("packageName", info.packageName);
					apps.add(app);
				}
			}
			if (apps.size() > 0) {
				intent = pm.getLaunchIntentForPackage((String) apps.get(0)
						.get("packageName"));
			} else {
				intent = null;
			}
		}
		launchIntent(intent);
	}

	final void openMyActivity() {
		Intent intent = new Intent(getContext(), MyActivity.class);
		intent.putExtra("EXTRA_LOCK_SCREEN_WHEN_ACTIVITY_NO_FOCUS", true);
		LockScreenManager.getInstance().unlockAndLaunch(intent);
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		flashlightOn = false;
		flashlightButton.setActivated(false);
		if (torchSurface != null) {
			torchSurface.stopTorch();
		}
	}

	/**
	 * Syncs the button with flashlightOn; called from ToolPanel.refreshLineStates.
	 */
	public final void refreshFlashlight() {
		flashlightButton.setActivated(flashlightOn);
	}

	public final void bindListener(
			final ToolCollapseListener collapseListener) {
		this.collapseListener = collapseListener;

		AdManager manager = BaseApplication.getInstance().getAdManager();
		// Without an ad manager no ad loader is kept.
		if (manager != null) {
			adView = manager.getSplashAd(getContext());
		}

		if (torchSurface == null) {
			torchSurface = new FlashTorchSurface(getContext());
			torchSurface.setBackgroundColor(getResources().getColor(
					R.color.black));
		} else {
			// A reused surface still has its old parent, and addView throws for a child that
			// already has one, so the surface is detached first.
			ViewGroup parent = (ViewGroup) torchSurface.getParent();
			parent.removeView(torchSurface);
		}

		// bottom padding for an on-screen navigation bar
		Context ctx = getContext();
		// The framework navigation_bar_height dimension gives the bar height; an id of 0 means the
		// resource is absent.
		int navi = ctx.getResources().getIdentifier("navigation_bar_height",
				"dimen", "android");
		int paddingBottom = 0;
		if (navi > 0) {
			boolean hasMenuKey = ViewConfiguration.get(ctx)
					.hasPermanentMenuKey();
			boolean hasBackKey = KeyCharacterMap
					.deviceHasKey(KeyEvent.KEYCODE_BACK);
			// Padding is added only when the device has neither a hardware menu key nor a back
			// key, which means navigation is drawn on screen.
			if (!hasMenuKey && !hasBackKey) {
				paddingBottom = ctx.getResources().getDimensionPixelSize(navi);
			}
		}

		if (paddingBottom > 0) {
			// In that case the horizontal padding is set to 20 dp on each side, replacing the
			// layout's padding.
			setPadding(ScreenUtils.dpToPx(20.0F), 0, ScreenUtils.dpToPx(20.0F),
					paddingBottom);
		}
		// A 1×1 size keeps the torch surface in the layout while taking almost no space.
		addView(torchSurface, new ViewGroup.LayoutParams(1, 1));

		flashlightButton = (ImageButton) findViewById(R.id.tool_flashlight);
		flashlightButton.setOnClickListener(new FlashlightClickListener(this));

		cameraButton = (ImageButton) findViewById(R.id.tool_camera);
		cameraButton.setOnClickListener(new CameraClickListener(this));

		calculatorButton = (ImageButton) findViewById(R.id.tool_calculator);
		calculatorButton.setOnClickListener(new CalculatorClickListener(this));

		diyButton = (ImageButton) findViewById(R.id.tool_diy);
		diyButton.setOnClickListener(new DiyClickListener(this));
	}

	/**
	 * A non-null intent takes one of three routes. With usage-stats permission it goes to
	 * unlockAndLaunchApp. Without that permission but with a password set, the intent is not
	 * launched; the user is sent to the usage-access settings screen with a title and
	 * instructions. Otherwise it goes to unlockAndLaunch. The panel collapses in all three cases,
	 * and a null intent does nothing.
	 */
	void launchIntent(Intent intent) {
		if (intent != null) {
			if (PermissionUtils.hasUsageStatsPermission(getContext())) {
				LockScreenManager.getInstance().unlockAndLaunchApp(intent,
						true);
			} else if (PasswordHelper.isPasswordSet()) {

				// Same Bundle keys as the write-settings prompt in PermissionSettingsRunnable,
				// here with no target data.
				Bundle params = new Bundle();
				params.putString(
						"EXTRA_KEY_TARGET_CLASS_ACTION",
						"android.settings.USAGE_ACCESS_SETTINGS");
				params.putString(
						"EXTRA_KEY_MARKACTIVITY_TITILE",
						getContext().getString(
								R.string.need_to_open_info_permission));
				params.putString(
						"EXTRA_KEY_MARKACTIVITY_CONTENT",
						AppUtil.getStringWithAppName(
								getContext(),
								R.string.find_out_the_locker_and_check_the_service));
				LockScreenManager.getInstance().unlockForSettingPermission(
						params);
			} else {
				LockScreenManager.getInstance().unlockAndLaunch(intent);
			}
			if (collapseListener != null) {
				collapseListener.collapse();
			}
		}
	}
}
