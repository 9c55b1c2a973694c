/*
 * Hosts a theme or wallpaper list screen and overlays a full-screen pager fragment in the same
 * container when a list reports loaded data. Opening a pager hides the container's children, and
 * closing it shows them again, scrolls the list to the pager's current page and removes the pager.
 * Back presses close or cancel the pager before leaving the activity. Theme results from activity
 * results or fragment callbacks go through handleThemeResult, which stores the intent, starts the
 * lock service or auto-fix flow and may preload an ad that handleApplyResult later shows. A
 * lock-screen broadcast receiver lives from onCreate to onDestroy.
 */
package com.yy.only.base.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;

import com.yy.only.base.BaseApplication;
import com.yy.only.base.accessibility.AutoFixActivity;
import com.yy.only.base.account.AccountManager;
import com.yy.only.base.config.ConfigManager;
import com.yy.only.base.fragment.BaseThemeListFragment;
import com.yy.only.base.fragment.BaseWallpaperListFragment;
import com.yy.only.base.fragment.FragmentCallback;
import com.yy.only.base.fragment.ShareCallback;
import com.yy.only.base.fragment.ThemeDataCallback;
import com.yy.only.base.fragment.ThemeFragmentCallback;
import com.yy.only.base.fragment.ThemeShareFragment;
import com.yy.only.base.fragment.ThemeViewPagerFragment;
import com.yy.only.base.fragment.WallpaperListCallback;
import com.yy.only.base.fragment.WallpaperViewPagerFragment;
import com.yy.only.base.manager.AdDisplayer;
import com.yy.only.base.manager.AdItem;
import com.yy.only.base.manager.AdManager;
import com.yy.only.base.storage.PreferenceUtils;
import com.yy.only.base.utils.AppUtil;
import com.yy.only.base.utils.ThemeApplyReporter;
import com.yy.only.base.utils.LanguageUtil;
import com.yy.only.base.utils.LockScreenHelper;
import com.yy.only.base.view.LockLoadingDialog;
import com.yy.only.diy.model.ThemePackageModel;
import com.yy.only.diy.model.WallpaperModel;

import java.util.List;

public abstract class BaseThemeActivity extends BasicActivity implements WallpaperListCallback,
		ShareCallback, ThemeFragmentCallback, FragmentCallback, ThemeDataCallback {

	/**
	 * Id of the view that pager fragments are added into; it stays 0 until setContainerId runs.
	 */
	private int containerId;
	private ViewGroup container;

	/**
	 * Call this after the layout is set, or findViewById returns null; container is then null, the
	 * show/hide loops are skipped, and pagers are still added under containerId.
	 */
	protected final void setContainerId(int containerId) {
		this.containerId = containerId;
		container = (ViewGroup) findViewById(containerId);
	}

	/**
	 * Created lazily by showProgressDialog and reused across shows.
	 */
	LockLoadingDialog progressDialog;

	/**
	 * The field is cleared only when the dialog was showing, so a dialog that is already hidden is
	 * kept and reused by the next show.
	 */
	static void dismissProgressDialog(BaseThemeActivity activity) {
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
			activity.progressDialog = null;
		}
	}

	static void showProgressDialog(BaseThemeActivity activity) {
		if (activity.progressDialog == null) {
			activity.progressDialog = new LockLoadingDialog(activity);
		}
		// Set again on every show, including when the dialog is reused.
		activity.progressDialog.setCanceledOnTouchOutside(false);
		activity.progressDialog.show();
	}

	/**
	 * Last non-null result intent stored by handleThemeResult.
	 */
	Intent themeIntent;

	/**
	 * Clears the stored intent and always returns null.
	 */
	static Intent clearThemeIntent(BaseThemeActivity activity) {
		activity.themeIntent = null;
		return null;
	}

	/**
	 * Receives this activity. It is registered for two actions in onCreate and unregistered in
	 * onDestroy.
	 */
	private BroadcastReceiver lockScreenReceiver = new ThemeBroadcastReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.yy.only.ACTION_SHOW_LOCKSCREEN");
		filter.addAction("com.yy.only.ACTION_REUQEST_FINISH_LOCK_SCREEN_ACTIVITY");
		registerReceiver(lockScreenReceiver, filter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(lockScreenReceiver);
	}

	@Override
	public void onBackPressed() {
		// The activity closes in the default way only when dismissTopFragment finds no pager.
		if (!dismissTopFragment()) {
			super.onBackPressed();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	protected abstract BaseThemeListFragment getThemeListFragment();

	protected abstract BaseWallpaperListFragment getWallpaperListFragment();

	@Override
	public final void onDataLoaded(List<ThemePackageModel> themes, List<AdItem> ad, int selectedPosition, int type) {
		// Children are made INVISIBLE, not GONE, so they keep their layout space while the pager
		// covers them.
		if (container != null) {
			for (int i = 0; i < container.getChildCount(); i++) {
				View child = container.getChildAt(i);
				if (child != null) {
					child.setVisibility(View.INVISIBLE);
				}
			}
		}

		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		ThemeViewPagerFragment f = ThemeViewPagerFragment.newInstance(themes, ad, type);
		f.setInitialPage(selectedPosition);
		// dismissTopFragment looks the pager up by this tag. commitAllowingStateLoss also commits
		// after state is saved, and the add can then be lost on restore.
		transaction.add(containerId, f, "THEME_VIEW_PAGER_FRAGMENT_TAG");
		transaction.commitAllowingStateLoss();
	}

	@Override
	public void onWallpapersLoaded(List<WallpaperModel> models, List<AdItem> ad, int initialPosition, int type) {
		if (container != null) {
			for (int i = 0; i < container.getChildCount(); i++) {
				View child = container.getChildAt(i);
				if (child != null) {
					child.setVisibility(View.INVISIBLE);
				}
			}
		}
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		WallpaperViewPagerFragment fragment = WallpaperViewPagerFragment.newInstance(models, ad, type);
		fragment.setCurrentPosition(initialPosition);
		transaction.add(containerId, fragment, "WALLPAPER_VIEW_PAGER_FRAGMENT_TAG");
		transaction.commitAllowingStateLoss();
	}

	/**
	 * Reverses onDataLoaded. It shows the children again, moves the list to the pager's page and
	 * removes the pager. For example, with the pager on page 5, the list scrolls to position 5.
	 */
	@Override
	public final void onFragmentAttached(ThemeViewPagerFragment fragment) {
		if (container != null) {
			for (int i = 0; i < container.getChildCount(); i++) {
				View child = container.getChildAt(i);
				if (child != null) {
					child.setVisibility(View.VISIBLE);
				}
			}
		}
		int position = fragment.getCurrentPosition();
		BaseThemeListFragment listFragment = getThemeListFragment();
		if (listFragment != null) {
			listFragment.scrollToPosition(position);
		}
		FragmentManager manager = getSupportFragmentManager();
		if (fragment != null) {
			FragmentTransaction transaction = manager.beginTransaction();
			transaction.remove(fragment);
			transaction.commitAllowingStateLoss();
		}
	}

	/**
	 * Same closing steps as onFragmentAttached, for the wallpaper pager and wallpaper list.
	 */
	@Override
	public final void onFragmentReady(WallpaperViewPagerFragment fragment) {
		if (container != null) {
			for (int i = 0; i < container.getChildCount(); i++) {
				View child = container.getChildAt(i);
				if (child != null) {
					child.setVisibility(View.VISIBLE);
				}
			}
		}
		int position = fragment.getCurrentPosition();
		BaseWallpaperListFragment listFragment = getWallpaperListFragment();
		if (listFragment != null) {
			listFragment.scrollToPosition(position);
		}
		FragmentManager manager = getSupportFragmentManager();
		if (fragment != null) {
			FragmentTransaction transaction = manager.beginTransaction();
			transaction.remove(fragment);
			transaction.commitAllowingStateLoss();
		}
	}

	/**
	 * Only restores the children and removes the share fragment. The list is not scrolled.
	 */
	@Override
	public final void onShareFinished(ThemeShareFragment fragment) {
		if (container != null) {
			for (int i = 0; i < container.getChildCount(); i++) {
				View child = container.getChildAt(i);
				if (child != null) {
					child.setVisibility(View.VISIBLE);
				}
			}
		}
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.remove(fragment);
		transaction.commitAllowingStateLoss();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only these three request codes route data to handleThemeResult. data may be null, which
		// handleThemeResult ignores.
		if (requestCode == 9 || requestCode == 1 || requestCode == 2) {
			handleThemeResult(data);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * The theme pager is checked first, and the wallpaper pager only when no theme pager is found.
	 * If cancelDownload returns true, the pager stays open; otherwise it is closed. Returns false
	 * only when neither tagged fragment exists.
	 */
	protected boolean dismissTopFragment() {
		boolean handled = false;
		ThemeViewPagerFragment themeViewPagerFragment = (ThemeViewPagerFragment) getSupportFragmentManager()
				.findFragmentByTag("THEME_VIEW_PAGER_FRAGMENT_TAG");
		if (themeViewPagerFragment != null) {
			if (themeViewPagerFragment.cancelDownload()) {
				handled = true;
			} else {
				onFragmentAttached(themeViewPagerFragment);
				handled = true;
			}
		} else {
			WallpaperViewPagerFragment wallpaperViewPagerFragment = (WallpaperViewPagerFragment) getSupportFragmentManager()
					.findFragmentByTag("WALLPAPER_VIEW_PAGER_FRAGMENT_TAG");
			if (wallpaperViewPagerFragment != null) {
				if (wallpaperViewPagerFragment.cancelDownload()) {
					handled = true;
				} else {
					onFragmentReady(wallpaperViewPagerFragment);
					handled = true;
				}
			}
		}
		return handled;
	}

	@Override
	public final void onIntentResult(Intent intent) {
		handleThemeResult(intent);
	}

	@Override
	public final void onIntent(Intent intent) {
		handleThemeResult(intent);
	}

	/**
	 * Ad loader fetched in handleThemeResult when post-apply ads are enabled, and shown by
	 * handleApplyResult.
	 */
	AdDisplayer applyAdManager;

	private void handleThemeResult(Intent intent) {
		// A null intent changes nothing. A non-null one is stored even when neither flag is set.
		if (intent != null) {
			themeIntent = intent;
			boolean isNewTheme = intent.getBooleanExtra("KEY_THEME_MODIFIED", false);
			boolean applied = intent.getBooleanExtra("KEY_THEME_APPLIED", false);
			if (applied || isNewTheme) {
				// Either the auto-fix flow or the lock service starts, never both. The ad loader
				// is requested in both cases.
				if (AutoFixActivity.isAutoFixAllowed("KEY_AUTO_FIX_FIRST_APPLY_THEME")) {
					AutoFixActivity.launchWithType("KEY_AUTO_FIX_FIRST_APPLY_THEME", true);
				} else {
					LockScreenHelper.startLockService(this);
				}
				if (ConfigManager.getInstance().isAdApplyAfterEnable()) {
					applyAdManager = BaseApplication.getInstance().getAdManager().getNativeAdLoader(this);
				}
			}
		}
	}

	// Decides what to show after a theme was applied: the score dialog, the share/upload prompt or the ad.
	static void handleApplyResult(BaseThemeActivity activity, Intent intent) {
		boolean showAd = true;
		boolean isModified = intent.getBooleanExtra("KEY_THEME_MODIFIED", false);
		boolean isApplied = intent.getBooleanExtra("KEY_THEME_APPLIED", false);
		String themeId = intent.getStringExtra("KEY_THEME_ID");
		boolean showScore;
		boolean showShareUpload;
		// If the theme was not applied, nothing is shown.
		if (isApplied) {
			// The score dialog is offered only when the app language is not Chinese. It shows when
			// the stored score-dialog time reads 0, which is also the default when it was never
			// written. Otherwise it shows only when feedback was given but no score, and more than
			// seven days have passed. DID_SCORE is then set, so that branch cannot fire again.
			if (!LanguageUtil.isAppChinese()) {
				if (PreferenceUtils.getLong("PREFERENCE_KEY_SHOW_SCORE_DIALOG_TIME", 0L) == 0L) {
					showScore = true;
				} else if (!PreferenceUtils.getBoolean("PREFERENCE_DID_SCORE", false)
						&& PreferenceUtils.getBoolean("PREFERENCE_DID_FEEDBACK", false)) {
					long feedbackTime = PreferenceUtils.getLong("PREFERENCE_DID_FEEDBACK_TIME", 0L);
					// seven days since the feedback
					if (System.currentTimeMillis() - feedbackTime > 604800000L) {
						PreferenceUtils.putBoolean("PREFERENCE_DID_SCORE", true);
						showScore = true;
					} else {
						showScore = false;
					}
				} else {
					showScore = false;
				}
			} else {
				showScore = false;
			}
			boolean didShareUpload = PreferenceUtils.getBoolean("PREFERENCE_DID_SHAREUPLOAD", false);
			// The share/upload prompt is offered only for a modified theme while the
			// DID_SHAREUPLOAD flag is false.
			showShareUpload = isModified && !didShareUpload;
			// This broadcast, carrying this app's package name, is sent on every applied theme.
			Intent unuseIntent = new Intent("com.yy.only.ACTION_APPLY_THEME_UNUSE");
			unuseIntent.putExtra("packageName", BaseApplication.getInstance().getPackageName());
			BaseApplication.getInstance().sendBroadcast(unuseIntent);
			// An unmodified theme is added to the account collection once, matched by themeId. It
			// is reported only when it has a server ID other than -1 and the network is available.
			if (!isModified) {
				ThemePackageModel model = (ThemePackageModel) intent.getSerializableExtra("KEY_THEME_PACKAGE_MODEL");
				boolean recorded = AccountManager.getInstance().getThemeCollection().contains(themeId);
				if (model != null && !recorded) {
					AccountManager.getInstance().getThemeCollection().add(model);
					if (model.getServerID() != -1L && AppUtil.isNetworkAvailable()) {
						ThemeApplyReporter.getInstance().applyTheme(themeId, model.getServerID());
					}
				}
			}
		} else {
			showShareUpload = false;
			showAd = false;
			showScore = false;
		}
		// At most one follow-up runs, in order of priority: score, then share/upload, then ad.
		// Each is posted 10 ms later on the application handler.
		if (showScore) {
			BaseApplication.getInstance().getHandler().postDelayed(new ThemeActivityTask(activity), 10L);
		} else if (showShareUpload) {
			BaseApplication.getInstance().getHandler().postDelayed(new ShareUploadTask(activity, themeId), 10L);
		} else if (showAd) {
			AdManager manager = BaseApplication.getInstance().getAdManager();
			// When post-apply ads are on, only a preloaded loader is shown, and if none was loaded
			// nothing appears. Otherwise WallpaperShareTask is posted instead.
			if (ConfigManager.getInstance().isAdApplyAfterEnable() && manager != null) {
				if (activity.applyAdManager != null) {
					activity.applyAdManager.show(null, null);
				}
			} else {
				BaseApplication.getInstance().getHandler().postDelayed(new WallpaperShareTask(activity, intent, themeId), 10L);
			}
		}
	}
}
