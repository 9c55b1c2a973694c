/*
 * Lock-screen tool drawer combining three tool rows, a horizontal shortcut-app list and an ad
 * slot. onFinishInflate wires everything: it finds the rows, sets up the list with its adapter and
 * spacing, binds each row and starts loading shortcuts. The shortcuts arrive asynchronously
 * through ShortcutListSubscriber. The panel acts for the rows as WindowViewProvider and
 * ToolCollapseListener, forwarding both to the ToolPanelHost given to setController; until one is
 * set, getWindowView returns null and collapse does nothing.
 */
package com.yy.only.base.secondscreen.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.yy.only.base.BaseApplication;
import com.yy.only.base.R;
import com.yy.only.base.config.ConfigManager;
import com.yy.only.base.manager.AdManager;
import com.yy.only.base.manager.AppScanner;
import com.yy.only.base.storage.PreferenceUtils;
import com.yy.only.base.utils.PermissionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ToolPanel extends FrameLayout implements WindowViewProvider,
		ToolCollapseListener {

	ToolLineOne modelLine;
	ToolLineTwo functionLine;
	ToolLineThree brightnessLine;
	RelativeLayout adContainer;
	View collapseButton;
	RecyclerView shortcutList;
	ToolPanelHost controller;
	/**
	 * Created at construction, before inflation finishes, so it exists when the list is set up.
	 */
	ShortcutAppAdapter shortcutAdapter = new ShortcutAppAdapter(this);
	/**
	 * Package names shown in the shortcut list, read by adapter position in ShortcutClickListener.
	 * The synchronized wrapper serializes individual reads and writes made from different threads.
	 */
	final List<String> shortcutPackages = Collections
			.synchronizedList(new ArrayList<String>());
	View shortcutContainer;

	public ToolPanel(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ToolPanel(Context context, AttributeSet attrs) {
		// Delegates to the three-argument constructor with style 0.
		this(context, attrs, 0);
	}

	public ToolPanel(Context context) {
		super(context);
	}

	/**
	 * Until a controller is set, brightness overrides, closing the drawer from the brightness row
	 * and collapse all do nothing.
	 */
	public final void setController(ToolPanelHost controller) {
		this.controller = controller;
	}

	@Override
	public void onFinishInflate() {
		super.onFinishInflate();
		modelLine = (ToolLineOne) findViewById(R.id.tool_line_model);
		functionLine = (ToolLineTwo) findViewById(R.id.tool_line_function);
		brightnessLine = (ToolLineThree) findViewById(R.id.tool_line_brightness);
		adContainer = (RelativeLayout) findViewById(R.id.line_ad);
		collapseButton = findViewById(R.id.btn_collapse);
		shortcutContainer = findViewById(R.id.shortcut_app_container);

		shortcutList = (RecyclerView) findViewById(R.id.shortcut_app_list);
		shortcutList.setLayoutManager(new LinearLayoutManager(getContext(),
				LinearLayoutManager.HORIZONTAL, false));

		shortcutList.setAdapter(shortcutAdapter);

		shortcutList.addItemDecoration(new ShortcutSpacingDecoration(this));

		// The rows are bound only here, after inflation has created their children, because each
		// bind looks up its own views.
		modelLine.bindButtons();
		functionLine.bindListener(this);
		brightnessLine.bind(this);
		collapseButton.setOnClickListener(new CollapseClickListener(this));
		// Shortcuts load once here and again whenever refreshShortcutVisibility finds the list
		// enabled.
		loadShortcutApps();
	}

	public final void refreshShortcutVisibility() {
		// Shows the list when the preference has never been written; each time it is shown, the
		// app list is reloaded.
		boolean visible = PreferenceUtils.getBoolean(
				"PREFS_KEY_SHOW_SHORTCUT_LIST", true);
		if (!visible) {
			shortcutContainer.setVisibility(View.GONE);
		} else {
			shortcutContainer.setVisibility(View.VISIBLE);
			loadShortcutApps();
		}
	}

	public final void refreshLineStates() {
		modelLine.refreshButtons();
		functionLine.refreshFlashlight();
		brightnessLine.refreshBrightness();
	}

	/**
	 * load shortcut apps; the preference PREFS_KEY_AUTO_SELECT_SHORTCUT_LIST
	 * decides whether running apps or the app package list are used
	 */
	private void loadShortcutApps() {
		// When the preference is unset, the default is whether usage-stats permission is granted.
		// Running apps are scanned when the flag is true, installed packages otherwise. Results
		// are observed on the Android main thread so the subscriber can update views.
		boolean scanRunningApps = PreferenceUtils.getBoolean(
				"PREFS_KEY_AUTO_SELECT_SHORTCUT_LIST",
				PermissionUtils.hasUsageStatsPermission(getContext()));

		(scanRunningApps ? AppScanner.getInstance().scanRunningApps()
				: AppScanner.getInstance().scanAppPackages())
				.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(new ShortcutListSubscriber(this));
	}

	public final void updateAdVisibility(boolean visible) {
		if (adContainer != null) {
			// The slot is emptied when ads are hidden or the config disables second-screen ads.
			if (!visible || !ConfigManager.getInstance().isAdSecondScreenEnable()) {
				adContainer.removeAllViews();
			} else if (adContainer.getChildCount() == 0) {
				AdManager.INativeAdView nativeAd = BaseApplication
						.getInstance()
						.getAdManager()
						.createNativeAdView(getContext(),
								new AdLoadListener(this),
								new AdFailureListener(this));
				nativeAd.bind(new AdEventListener(this));
				nativeAd.release();
				ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				adContainer.addView(nativeAd, lp);
				// The slot stays GONE after the ad view is added here.
				adContainer.setVisibility(View.GONE);

			}
		}
	}

	/**
	 * Gives the host's drawer window to ToolLineThree for brightness overrides and to
	 * BrightnessSeekListener for closing the drawer; null without a controller.
	 */
	@Override
	public final View getWindowView() {
		if (controller != null) {
			return controller.getWindowView();
		}
		return null;
	}

	/**
	 * Called by ToolLineTwo.launchIntent after a launch; resets the host's drawer.
	 */
	@Override
	public final void collapse() {
		if (controller != null) {
			controller.resetDrawer();
		}
	}
}
