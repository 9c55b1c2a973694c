/*
 * Hosts theme list screens and lays two fragments over them, a paged theme viewer and a theme
 * share form. Showing either one hides every child of the root container and adds the fragment
 * there; closing it makes the children visible again and removes the fragment. Subclasses supply
 * the current fragment. That fragment gets the first chance at back presses and, when it
 * implements the list contract, supplies the adapter, page listener and theme callback handed out
 * here. initRootContainer must run after the layout is set and before any overlay is shown.
 * onActivityResult turns login results into the share form and apply results into at most one
 * follow-up prompt.
 */
package com.yy.only.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.yy.only.accessibility.AutoFixActivity;
import com.yy.only.account.AccountManager;
import com.yy.only.account.LoginListener;
import com.yy.only.account.login.LoginHelper;
import com.yy.only.ad.helper.AdApplyAfterHelper;
import com.yy.only.common.OnlyApplication;
import com.yy.only.config.Config;
import com.yy.only.config.ConfigManager;
import com.yy.only.diy.model.ThemePackageModel;
import com.yy.only.fragment.BaseFragment;
import com.yy.only.fragment.ThemeCallback;
import com.yy.only.fragment.ThemeListFragmentContract;
import com.yy.only.fragment.ThemeListHost;
import com.yy.only.fragment.ThemeShareFragment;
import com.yy.only.fragment.ThemeShareListener;
import com.yy.only.fragment.ThemeViewPagerAdapter;
import com.yy.only.fragment.ThemeViewPagerFragment;
import com.yy.only.guide.GuideManager;
import com.yy.only.notification.NotificationPermissionUtils;
import com.yy.only.safe1.R;
import com.yy.only.storage.PreferenceStorage;
import com.yy.only.utils.ChannelUtils;
import com.yy.only.utils.RomUtils;
import com.yy.only.utils.ScoreDialog;
import com.yy.only.utils.ThemeServerManager;

import org.apache.http.util.TextUtils;

public abstract class BaseThemeActivity extends BasicActivity
        implements LoginListener,
        ThemeShareListener,
        ThemeListFragmentContract,
        ThemeListHost {

    /**
     * Extra keys read back from the login result intent; the scheduled action is compared against
     * ACTION_THEME_CONTRIBUTE.
     */
    private static final String KEY_SCHEDULE_THEME_ACTION_AFTER_LOGIN = "KEY_SCHEDULE_THEME_ACTION_AFTER_LOGIN";
    private static final String KEY_THEME_ID = "KEY_THEME_ID";

    private static final String ACTION_THEME_CONTRIBUTE = "ACTION_THEME_CONTRIBUTE";

    /**
     * The theme viewer fragment is added under this tag, so hasThemeViewPager, getThemeViewPager
     * and hideThemeViewPager can find it without holding a reference.
     */
    private static final String THEME_VIEW_PAGER_FRAGMENT_TAG = "THEME_VIEW_PAGER_FRAGMENT_TAG";

    /**
     * These stay 0 and null until initRootContainer runs. While the container is null, the show
     * and hide methods skip the visibility loop but still run their fragment transactions.
     */
    private int rootContainerId;
    private ViewGroup rootContainer;

    private AdApplyAfterHelper adApplyAfterHelper;

    /**
     * These static entry points take the activity explicitly. The finishing check keeps a dialog
     * from being attached to a window that is being torn down.
     */
    static void showScoreDialog(BaseThemeActivity activity) {
        if (!activity.isFinishing()) {
            new ScoreDialog(activity).show();
        }
    }

    /**
     * Opens the share form with upload enabled, but without the upload form already open.
     */
    static void openThemeShare(BaseThemeActivity activity, String themeId, boolean uploadEnabled) {
        activity.showThemeShare(themeId, uploadEnabled, false);
    }

    protected abstract BaseFragment getCurrentFragment();

    protected final void initRootContainer() {
        rootContainerId = R.id.root_container;
        rootContainer = (ViewGroup) findViewById(R.id.root_container);
    }

    @Override
    public void onBackPressed() {
        // The current fragment gets the first chance at the back press. The default handling runs
        // only when there is no current fragment or the fragment returns false.
        BaseFragment baseFragment = getCurrentFragment();
        if (baseFragment == null || !baseFragment.handleBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is added here and removed in onPause, so login events reach this activity
        // only while it is in the foreground.
        AccountManager.getInstance().addListener(this);
        // Created lazily on the first resume or first use and reused afterwards.
        if (adApplyAfterHelper == null) {
            adApplyAfterHelper = new AdApplyAfterHelper();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        AccountManager.getInstance().removeListener(this);
    }

    @Override
    public final void showThemeViewPager(int adapterPostion) {
        // Hides the list underneath so that only the viewer shows; INVISIBLE keeps the children's
        // layout space, unlike GONE.
        if (rootContainer != null) {
            for (int i = 0; i < rootContainer.getChildCount(); ++i) {
                View view = rootContainer.getChildAt(i);
                if (view != null) view.setVisibility(View.INVISIBLE);
            }
        }

        // A new viewer fragment is created and added on every call. commitAllowingStateLoss lets
        // the commit go through even after state has been saved, at the cost that the change may
        // be lost when the activity is restored.
        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        ThemeViewPagerFragment themeViewPagerFragment = new ThemeViewPagerFragment();
        themeViewPagerFragment.setPage(adapterPostion);
        t.add(rootContainerId, themeViewPagerFragment, THEME_VIEW_PAGER_FRAGMENT_TAG);
        t.commitAllowingStateLoss();
    }

    @Override
    public final void hideThemeViewPager() {
        if (rootContainer != null) {
            for (int i = 0; i < rootContainer.getChildCount(); ++i) {
                View view = rootContainer.getChildAt(i);
                if (view != null) view.setVisibility(View.VISIBLE);
            }
        }

        FragmentManager fm = getSupportFragmentManager();
        // Looks the viewer up by its tag. When no viewer is present, the children are still made
        // visible and nothing is removed.
        Fragment fragment = fm.findFragmentByTag(THEME_VIEW_PAGER_FRAGMENT_TAG);
        if (fragment != null) {
            FragmentTransaction t = fm.beginTransaction();
            t.remove(fragment);
            t.commitAllowingStateLoss();
        }
    }

    /**
     * The three flags reach the fragment as arguments under fixed keys. The fragment is added
     * without a tag, so only removeThemeShare, given the same instance, removes it.
     */
    final void showThemeShare(final String themeId, final boolean uploadEnabled, final boolean uploadFormShow) {
        if (rootContainer != null) {
            for (int i = 0; i < rootContainer.getChildCount(); ++i) {
                View view = rootContainer.getChildAt(i);
                if (view != null) view.setVisibility(View.INVISIBLE);
            }
        }

        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        ThemeShareFragment themeShareFragment = new ThemeShareFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_THEME_ID", themeId);
        bundle.putBoolean("KEY_ENABLE_UPLOAD", uploadEnabled);
        bundle.putBoolean("KEY_SHOW_UPLOAD_FORM", uploadFormShow);
        themeShareFragment.setArguments(bundle);
        t.add(rootContainerId, themeShareFragment);
        t.commitAllowingStateLoss();
    }

    // get the ViewPager associated
    @Override
    public final boolean hasThemeViewPager() {
        return getSupportFragmentManager().findFragmentByTag(THEME_VIEW_PAGER_FRAGMENT_TAG) != null;
    }

    @Override
    public final ThemeViewPagerFragment getThemeViewPager() {
        return (ThemeViewPagerFragment) getSupportFragmentManager()
                .findFragmentByTag(THEME_VIEW_PAGER_FRAGMENT_TAG);
    }

    @Override
    public final ThemeViewPagerAdapter getThemeViewPagerAdapter() {
        // Delegates to the current fragment when it implements the list contract. Otherwise it
        // returns null, including when there is no current fragment, so callers must handle null.
        BaseFragment baseFragment = getCurrentFragment();
        if (baseFragment instanceof ThemeListFragmentContract) {
            return ((ThemeListFragmentContract) baseFragment).getThemeViewPagerAdapter();
        } else {
            return null;
        }
    }

    // listener
    @Override
    public final ViewPager.OnPageChangeListener getPageChangeListener() {
        BaseFragment baseFragment = getCurrentFragment();
        if (baseFragment instanceof ThemeListFragmentContract) {
            return ((ThemeListFragmentContract) baseFragment).getPageChangeListener();
        } else {
            return null;
        }
    }

    @Override
    public final ThemeCallback getThemeCallback() {
        BaseFragment baseFragment = getCurrentFragment();
        if (baseFragment instanceof ThemeListFragmentContract) {
            return ((ThemeListFragmentContract) baseFragment).getThemeCallback();
        } else {
            return null;
        }
    }

    @Override
    public final void removeThemeShare(ThemeShareFragment themeShareFragment) {
        // Mirrors showThemeShare: it first makes every child visible again, then removes the given
        // fragment.
        if (rootContainer != null) {
            for (int i = 0; i < rootContainer.getChildCount(); i++) {
                View view = rootContainer.getChildAt(i);
                if (view != null) view.setVisibility(View.VISIBLE);
            }
        }

        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        t.remove(themeShareFragment);
        t.commitAllowingStateLoss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 8) { // login callback
            Log.v("BaseThemeActivity", "onActivityResult Login Request" + resultCode);
            // Only a successful result whose scheduled action is the contribute action opens the
            // share form, with upload enabled and the upload form shown.
            if (resultCode == Activity.RESULT_OK) {
                String themeId = data.getStringExtra(KEY_THEME_ID);
                String scheduledAction = data.getStringExtra(KEY_SCHEDULE_THEME_ACTION_AFTER_LOGIN);
                if (!TextUtils.isEmpty(scheduledAction)
                        && scheduledAction.compareTo(ACTION_THEME_CONTRIBUTE) == 0) {
                    showThemeShare(themeId, true, true);
                }
            }
        } else if (requestCode == 1 || requestCode == 2) {
            // Request codes 1 and 2 share this branch. When there is no result intent, nothing is
            // shown and only the superclass call runs.
            if (data != null) {
                boolean modified = data.getBooleanExtra("KEY_THEME_MODIFIED", false);
                boolean applied = data.getBooleanExtra("KEY_THEME_APPLIED", false);
                long diyDuration = data.getLongExtra("KEY_DIY_DURATION", 0);

                boolean needAppraise = false;
                boolean hasModified = false;
                if (modified && applied) {
                    // The appraisal prompt is skipped once PREFERENCE_DID_SCORE is set or the
                    // prompt count has reached 1.
                    boolean isNewUser = PreferenceStorage.getBoolean("PREFERENCE_DID_SCORE", false)
                            || PreferenceStorage.getLong("PREFERENCE_KEY_SHOW_ACTION_DIALOG_TIMES", 0L) >= 1;
                    // The threshold is 1 on the google channel and 3 elsewhere. With an apply
                    // count of 2, google users pass (2 > 1) but others do not (2 > 3 is false).
                    boolean isBelowMax = PreferenceStorage.getInt("PREFERENCE_KEY_DIY_APPLY_NUMBER") >
                            ((ChannelUtils.getChannel().compareTo("google") == 0) ? 1 : 3);
                    needAppraise = !isNewUser && isBelowMax;
                    hasModified = true;
                }
                String themeId = data.getStringExtra(KEY_THEME_ID);
                boolean checkNotification = false;
                if (applied) {
                    final boolean didShowNotificationDialog = PreferenceStorage.getBoolean("PREFS_KEY_DID_SHOW_NOTIFICATION_PERMISSION_DIALOG", false);
                    checkNotification = !didShowNotificationDialog
                            && !NotificationPermissionUtils.hasPermission();
                }
                // The three outcomes are exclusive. Appraisal needs the theme both modified and
                // applied. The apply dialog needs modified and applied with no appraisal. The
                // after-apply ad needs applied without modification. Example: applied true and
                // modified false sets only needShowAdApplyAfter.
                boolean needShowApplyDialog = applied && !needAppraise && hasModified;
                boolean needShowAdApplyAfter = applied && !needAppraise && !hasModified;
                // An unmodified apply is recorded with the theme server manager only when the
                // theme has a server ID other than -1 and is not flagged as original.
                if (applied && !modified) {
                    ThemePackageModel themePackageModel = (ThemePackageModel) data.getSerializableExtra("KEY_THEME_PACKAGE_MODEL");
                    if (themePackageModel != null) {
                        boolean isOriginalTheme = data.getBooleanExtra("KEY_ORIGINAL_THEME", false);
                        if (!isOriginalTheme && themePackageModel.getServerID() != -1) {
                            ThemeServerManager.getInstance().recordAppliedTheme(themeId, themePackageModel.getServerID());
                        }
                    }
                }
                // When the accessibility guide is due, or guide steps were already flagged, the
                // method returns without any prompt. This return also skips the superclass call
                // below.
                final boolean isNeedShowA11yGuideDialog = applied
                        && !RomUtils.isSpecialRom()
                        && !AutoFixActivity.isAutoFixEnabled()
                        && GuideManager.shouldShowGuide(false);
                final boolean didShowGuideSteps = PreferenceStorage.getBoolean("KEY_OF_DISPLAY_GUIDE_STEPS", false);
                if (isNeedShowA11yGuideDialog || didShowGuideSteps) {
                    return;
                }
                // While the notification permission check is pending, none of the three prompts is
                // posted.
                if (!checkNotification) {
                    if (needAppraise) {
                        // Setting the count to 1 makes later results treat the user as already
                        // asked, so this branch is not taken again while the preference holds.
                        PreferenceStorage.putLong("PREFERENCE_KEY_SHOW_ACTION_DIALOG_TIMES", 1L);
                        Handler handler = OnlyApplication.getInstance().getMainHandler();
                        // The task is posted to the main handler rather than shown inline, so it
                        // runs after this callback returns.
                        handler.postDelayed(new ShowActionDialogTask(this), 10L);
                    } else if (needShowApplyDialog) {
                        Handler handler = OnlyApplication.getInstance().getMainHandler();
                        handler.postDelayed(new ShowApplyDialogTask(this, themeId), 10L);
                    } else if (needShowAdApplyAfter) {
                        Config.AdCfg adCfg = ConfigManager.getInstance().getAdCfg();
                        if (ConfigManager.getInstance().isAdApplyAfterEnable()) {
                            // The helper is also created here because a result can arrive before
                            // the first onResume.
                            if (adApplyAfterHelper == null) {
                                adApplyAfterHelper = new AdApplyAfterHelper();
                            }
                            adApplyAfterHelper.showAd(this, adCfg.ad_applyafter);
                        } else {
                            // When the config disables the after-apply ad, a task is posted with
                            // the theme id instead.
                            Handler handler = OnlyApplication.getInstance().getMainHandler();
                            handler.postDelayed(new ShowAdApplyAfterTask(this, themeId), 10L);
                        }
                    }
                }
            }
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final boolean ensureLoggedIn() {
        if (!LoginHelper.getInstance().isLoggedIn()) {
            LoginHelper.getInstance().login(this);
        }
        return true;
    }
}
