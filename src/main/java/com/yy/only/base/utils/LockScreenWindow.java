/*
 * Builds and controls the floating lock screen window. The constructor inflates a vertical drawer
 * layout holding a DIY stage restored from the theme, and finds the lock element of the stored
 * type. show() adds the status bar mask and the drawer to the WindowManager, or makes them visible
 * again. Password entry from the lock element either reports success to the callback or counts
 * failures. unlockWithEffects() plays feedback and fades the drawer out with helper listeners,
 * which reach back into the package-private fields. dismiss() removes the views and releases the
 * stage for good.
 */
package com.yy.only.base.utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yy.only.base.BaseApplication;
import com.yy.only.base.R;
import com.yy.only.base.diy.DiyStage;
import com.yy.only.base.diy.NotificationAreaView;
import com.yy.only.base.diy.PagedElement;
import com.yy.only.base.diy.element.lock.LockBaseElement;
import com.yy.only.base.diy.element.lock.PasswordCallback;
import com.yy.only.base.manager.ThemeManager;
import com.yy.only.base.report.ThemeEventReporter;
import com.yy.only.base.secondscreen.view.ToolPanel;
import com.yy.only.base.secondscreen.view.ToolPanelHost;
import com.yy.only.base.storage.PreferenceUtils;
import com.yy.only.base.view.DrawerStateListener;
import com.yy.only.base.view.ToolPanelGuideView;
import com.yy.only.base.view.VerticalDrawerLayout;
import com.yy.only.diy.model.StageModel;
import com.yy.only.diy.model.ThemeModel;

public final class LockScreenWindow
        implements PasswordCallback,
        ToolPanelHost,
        DrawerStateListener {
    /**
     * The constructor must run before show(). Layout, stage, lock element and guide are all set up
     * here, and the password is read once, so a change made later is not seen by this window.
     */
    public LockScreenWindow(Context context, String themeId, LockScreenWindowCallback callback) {
        this.failedAttempts = 0;
        this.savedScrollY = 0;
        this.firstScroll = true;
        this.context = context;
        this.themeId = themeId;
        this.callback = callback;
        BitmapCache.getInstance().clearBitmaps();
        this.windowManager = (WindowManager) BaseApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
        Log.v("LockScreenTag", "LockScreenWindow.initStage begin");
        this.drawerLayout = (VerticalDrawerLayout) LayoutInflater.from(this.context).inflate(R.layout.layout_lock_screen, null);
        this.stageContainer = (FrameLayout) this.drawerLayout.findViewById(R.id.stage_container);
        this.toolPanel = (ToolPanel) this.drawerLayout.findViewById(R.id.tool_panel);
        // Drawer init is delayed until the first layout, when the drawer has real sizes.
        this.drawerLayout.getViewTreeObserver().addOnGlobalLayoutListener(new LockScreenLayoutListener(this));
        this.drawerLayout.setDrawerListener(this);
        this.toolPanel.setController(this);
        this.statusBarMask = new View(this.context);
        int width = ScreenUtils.getScreenWidth();
        int height = ScreenUtils.getScreenHeight();
        // The stage always uses the short side as width and the long side as height, so a
        // 1920x1080 report gives a 1080x1920 stage whatever the current orientation.
        int shortSide = Math.min(width, height);
        height = Math.max(width, height);
        this.stage = new DiyStage(this.context, shortSide, height);
        this.stage.setState(1);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        ViewGroup stageView = this.stage.getStageView();
        stageView.setId(R.id.lock_screen_stage_view);
        this.stageContainer.addView(stageView, layoutParams);
        BitmapLoader bitmapLoader = new BitmapLoader(StoragePaths.getThemeDirFor(this.themeId));
        ThemeManager.getInstance();
        ThemeModel themeModel = ThemeManager.getThemeModel(this.themeId);
        StageModel stageModel = null;
        if (themeModel != null) {
            stageModel = themeModel.getStageModel();
        }
        this.password = PreferenceUtils.getString("PREFS_KEY_PASSWORD", "");
        this.stage.restoreWithBackground(stageModel, bitmapLoader);
        // If the first restore left the stage view with no children, the restore is tried once
        // more. hasStageView() reports whether it finally worked.
        if (stageView.getChildCount() == 0) {
            this.stage.restoreWithBackground(stageModel, bitmapLoader);
        }

        // The lock element type comes from preferences and defaults to 4. If no element of that
        // type exists, lockElement stays null and password callbacks never arrive.
        this.lockElement = (LockBaseElement) this.stage.findElementByType(PreferenceUtils.getInt("PREFS_KEY_CURRENT_LOCK_ELEMENT_TYPE", 4));
        if (this.lockElement != null) {
            this.lockElement.setState(2);
            this.lockElement.setPasswordCallback(this);
            if (this.lockElement instanceof PagedElement) {
                ((PagedElement) this.lockElement).setIndexListener(new ToolPanelVisibilityListener(this));
                PagedElement pagedElement = (PagedElement) this.lockElement;
                if (pagedElement != null) {
                    ((NotificationAreaView) pagedElement.findChildByType(256)).setListener(new ElementScrollListener(this, pagedElement));
                }
            }
        }
        // The preference is written right away, so the guide appears only in the first window
        // built after install. A correct password later removes it.
        if (!PreferenceUtils.getBoolean("PREFERENCE_KEY_HAS_SHOW_TOOL_PANEL_GUIDE", false)) {
            this.guideView = new ToolPanelGuideView(this.context);
            this.guideView.startGuide();
            this.stageContainer.addView(this.guideView);
            PreferenceUtils.putBoolean("PREFERENCE_KEY_HAS_SHOW_TOOL_PANEL_GUIDE", true);
        }
        Log.v("LockScreenTag", "LockScreenWindow.initStage end");
    }

    /**
     * Returns false once dismiss() has cleared the stage, or when restoring produced no stage view
     * or no child views.
     */
    public final boolean hasStageView() {
        boolean bl = true;
        if (this.stage == null || this.stage.getStageView() == null || this.stage.getStageView().getChildCount() == 0) {
            bl = false;
        }
        return bl;
    }

    /**
     * Visible means attached to a window (has a parent) and set to VISIBLE. A drawer hidden by the
     * fade-out counts as not visible.
     */
    public final boolean isDrawerVisible() {
        if (this.drawerLayout == null || this.drawerLayout.getParent() == null) {
            return false;
        }
        if (this.drawerLayout.getVisibility() != 0) return false;
        return true;
    }

    public final boolean isWindowShowing() {
        return this.showing;
    }

    /**
     * Full teardown: ends the theme session if this theme is current, detaches both views, unhooks
     * the lock element and clears the stage. The stage is set to null, so the window cannot be
     * shown again afterwards.
     */
    public final void dismiss() {
        if (BaseApplication.getInstance().getThemeSession().isCurrentTheme(this.themeId)) {
            BaseApplication.getInstance().getThemeSession().end();
        }
        if (this.statusBarMask != null && this.statusBarMask.getParent() != null) {
            this.windowManager.removeView(this.statusBarMask);
        }
        if (this.drawerLayout != null && this.drawerLayout.getParent() != null) {
            Log.v("LockScreenTag", "LockScreenWindow.dismissFloatingWindow removeView");
            this.windowManager.removeView(this.drawerLayout);
            if (this.drawerLayout.getParent() != null) {
                Log.v("LockScreenTag", "LockScreenWindow removeView DrawerLayout failed!");
            }
        }
        if (this.lockElement != null) {
            this.lockElement.setPasswordCallback(null);
            this.lockElement = null;
        }
        if (this.stage != null) {
            this.stage.clearElements();
            this.stage = null;
        }
        this.showing = false;
    }

    /**
     * Shows the lock screen. The first call adds the views to the WindowManager, and later calls
     * reuse the attached views and only make them visible.
     */
    public final void show() {
        // 50 px is the fallback when the system status bar height resource cannot be found.
        int statusBarHeight = 50;
        int resId = BaseApplication.getInstance().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            statusBarHeight = BaseApplication.getInstance().getResources().getDimensionPixelSize(resId);
        }
        // A running fade-out is cancelled first. Its listener sets the drawer GONE and showing to
        // false, so this must happen before the drawer is made visible and showing is set to true
        // below.
        if (this.hideAnimator != null && this.hideAnimator.isRunning()) {
            this.hideAnimator.cancel();
        }
        // Layout params are built once and reused on every later show().
        if (this.statusBarParams == null) {
            this.statusBarParams = new WindowManager.LayoutParams();
            this.statusBarParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            this.statusBarParams.gravity = Gravity.TOP;
            this.statusBarParams.x = 0;
            this.statusBarParams.y = 0;
            this.statusBarParams.height = statusBarHeight;
            this.statusBarParams.flags = 776;
            this.statusBarParams.format = -3;
            this.statusBarParams.type = 2010;
        }
        if (this.lockLayoutParams == null) {
            this.lockLayoutParams = new WindowManager.LayoutParams();
            // The window type depends on the API level and, from KitKat through M, on whether
            // overlay drawing is allowed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT <= Build.VERSION_CODES.M && !PermissionUtils.canDrawOverlays(this.context)) {
                this.lockLayoutParams.type = 2005;
            } else {
                this.lockLayoutParams.type = 2003;
            }
            this.lockLayoutParams.format = -3;
            this.lockLayoutParams.flags = 21495808;
            this.lockLayoutParams.softInputMode = 48;
            this.lockLayoutParams.screenOrientation = 1;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                this.lockLayoutParams.systemUiVisibility = 5635;
            } else {
                this.lockLayoutParams.systemUiVisibility = 1024;
            }
        }
        // Only below Lollipop does the stage draw its own notification bar, and it follows the top
        // status bar preference, which defaults to shown.
        if (AppUtil.isBelowLollipop()) {
            if (PreferenceUtils.getBoolean("PREFS_KEY_SHOW_TOP_STATUS_BAR", true)) {
                this.stage.ensureNotificationBar();
            } else {
                this.stage.removeNotificationBar();
            }
        }
        this.stage.onPreShow();
        // A failure to show the status bar mask is logged and ignored, so the lock screen itself
        // is still added.
        try {
            if (this.statusBarMask != null && this.statusBarMask.getParent() == null) {
                this.windowManager.addView(this.statusBarMask, this.statusBarParams);
            } else {
                this.statusBarMask.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            DebugLog.error("ShowStatusBarMask Fail");
            e.printStackTrace();
        }
        try {
            if (this.drawerLayout != null && this.drawerLayout.getParent() == null) {
                Log.v("LockScreenTag", "mWindowManager.addView");
                this.windowManager.addView(this.drawerLayout, this.lockLayoutParams);
            } else {
                Log.v("LockScreenTag", "Lockscreen setVisibility(VISIBLE)");
                this.drawerLayout.setVisibility(View.VISIBLE);
            }
            this.showing = true;
        } catch (WindowManager.BadTokenException e) {
            DebugLog.error("ShowFloatWindow Fail");
            e.printStackTrace();
            this.showing = false;
        }
        this.drawerLayout.resetDrawer();
        if (PreferenceUtils.getBoolean("PREFS_KEY_SHOW_TOOL_PANEL", true)) {
            this.toolPanel.refreshShortcutVisibility();
        }
    }

    @Override
    public final View getWindowView() {
        return this.drawerLayout;
    }

    @Override
    public final void onDrawerOpened() {
        this.toolPanel.updateAdVisibility(true);
        this.toolPanel.refreshLineStates();
        if (this.guideView != null) {
            this.guideView.stopGuide();
        }
    }

    @Override
    public final void onDrawerClosed() {
        this.toolPanel.updateAdVisibility(false);
    }

    @Override
    public final void resetDrawer() {
        if (this.drawerLayout != null) {
            this.drawerLayout.resetDrawer();
        }
    }

    @Override
    public final void onUnlockRequested() {
        PagedElement pagedElement;
        this.drawerLayout.resetDrawer();
        if (!PasswordHelper.isPasswordSet()) {
            LockScreenManager.getInstance().dismissLockScreen("NORMAL_UNLOCK");
            return;
        }
        if (this.stage != null && (pagedElement = (PagedElement) this.stage.findElementByType(PreferenceUtils.getInt("PREFS_KEY_CURRENT_LOCK_ELEMENT_TYPE", 4))) != null) {
            pagedElement.showUnlockPage();
        }
    }

    @Override
    public final void onPasswordEntered(String input) {
        if (this.lockElement != null) {
            String expected = this.password;
            int elementType = this.lockElement.getElementType();
            // Element types 36 and 37 compare against the converted form of the stored password,
            // not the raw string.
            if (elementType == 36 || elementType == 37) {
                expected = LockScreenWindow.convertPassword(expected);
            }
            if (!(this.lockElement.isPasswordRequired() && !TextUtils.isEmpty(expected) && input.compareTo(expected) != 0)) {
                // On success the failure count resets and any guide is removed for good before the
                // callback's onUnlock is called.
                this.lockElement.initLayout();
                this.failedAttempts = 0;
                if (this.guideView != null) {
                    this.guideView.stopGuide();
                    this.stageContainer.removeView(this.guideView);
                    PreferenceUtils.putBoolean("PREFERENCE_KEY_HAS_SHOW_TOOL_PANEL_GUIDE", true);
                }
                if (this.callback != null) {
                    this.callback.onUnlock();
                }
            } else {
                this.lockElement.playShakeAnimation();
                this.lockElement.initLayout();
                // Failures count up. From the second consecutive one, every further failure also
                // calls the element's onRepeatedFailure, until a success or unlockWithEffects()
                // resets the count.
                this.failedAttempts = this.failedAttempts + 1;
                if (this.failedAttempts >= 2 && this.lockElement instanceof PagedElement) {
                    ((PagedElement) this.lockElement).onRepeatedFailure();
                }
            }
        }
    }

    @Override
    public final void onPasswordCleared() {
        this.callback.onDismiss();
    }

    // An 8-character password is four 2-digit codes, each stored as the digit's char code
    private static String convertPassword(String password) {
        if (TextUtils.isEmpty(password)) {
            return "";
        }
        if (password.length() != 8) {
            return password;
        }
        String[] parts = {password.substring(0, 2), password.substring(2, 4), password.substring(4, 6), password.substring(6)};
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            try {
                // A part outside 48 to 57 still converts, for example "65" gives "17". A part that
                // is not a number makes the whole result "".
                builder.append(Integer.parseInt(part) - 48);
            } catch (NumberFormatException e) {
                // Returning "" here makes onPasswordEntered treat the expected password as empty.
                return "";
            }
        }
        return builder.toString();
    }

    /**
     * Plays unlock feedback and fades the lock screen out. The drawer stays attached to the
     * window, so show() can bring it back.
     */
    public final void unlockWithEffects(String reason) {
        // The "DELAY_UNLOCK" reason skips both the vibration and the sound. Everything after this
        // block runs for every reason.
        if (!"DELAY_UNLOCK".equals(reason)) {
            if (PreferenceUtils.getBoolean(this.context.getString(R.string.vibrate_effect), true)) {
                try {
                    Vibrator vibrator = (Vibrator) this.context.getSystemService(Context.VIBRATOR_SERVICE);
                    if (vibrator != null) {
                        vibrator.vibrate(100L);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (PreferenceUtils.getBoolean(this.context.getString(R.string.sound_effect), true)) {
                try {
                    // Any earlier player is stopped and released before a new one is built, so
                    // only one unlock sound is held at a time.
                    if (this.mediaPlayer != null) {
                        this.mediaPlayer.stop();
                        this.mediaPlayer.release();
                    }
                    this.mediaPlayer = new MediaPlayer();
                    AssetFileDescriptor descriptor = this.context.getAssets().openFd("music/lingsheng.mp3");
                    this.mediaPlayer.setAudioStreamType(3);
                    this.mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
                    this.mediaPlayer.setOnPreparedListener(new MediaStartListener(this));
                    // Preparation is asynchronous, and MediaStartListener starts playback when it
                    // completes. Any setup failure is only logged.
                    this.mediaPlayer.prepareAsync();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        ThemeEventReporter.getInstance().unlockTheme(this.context, this.themeId);
        if (this.statusBarMask != null && this.statusBarMask.getParent() != null) {
            this.statusBarMask.setVisibility(View.GONE);
        }
        // A fade-out that is still running is cancelled before it is restarted from alpha 1.
        if (this.hideAnimator != null && this.hideAnimator.isRunning()) {
            this.hideAnimator.cancel();
        }
        if (this.drawerLayout != null && this.drawerLayout.getParent() != null) {
            Log.v("LockScreenTag", "Lockscreen setVisibility(GONE)");
            this.failedAttempts = 0;
            // The animator and its two listeners are created once and reused, so later unlocks do
            // not stack listeners.
            if (this.hideAnimator == null) {
                this.hideAnimator = new ValueAnimator();
                this.hideAnimator.setDuration(500L);
                this.hideAnimator.setFloatValues(1.0f, 0.0f);
                this.hideAnimator.addUpdateListener(new DrawerAlphaUpdater(this));
                this.hideAnimator.addListener(new DrawerHideAnimatorListener(this));
            }
            // Over 500 ms DrawerAlphaUpdater lowers the alpha from 1 to 0. At the end
            // DrawerHideAnimatorListener sets the drawer GONE and showing to false.
            this.hideAnimator.start();
            if (this.lockElement != null && this.lockElement instanceof PagedElement) {
                ((PagedElement) this.lockElement).onUnlocked();
            }
        }
        Log.v("LockScreenTag", "LockScreenWindow.dismissFloatingWindow complete");
    }

    public final void resumeStage() {
        if (this.stage != null) {
            this.stage.onScreenOn();
        }
    }

    /**
     * Shows a text message inside the lock screen. Nothing happens when there is no drawer layout.
     */
    public final void showToast(String text) {
        if (this.drawerLayout != null) {
            // The toast view is built and added once, then reused. Its bottom margin is 15% of
            // screen height, for example 288 px on a 1920 px screen.
            if (this.toastView == null) {
                this.toastView = (RelativeLayout) LayoutInflater.from(this.context).inflate(R.layout.lockscreen_toast, null);
                this.toastText = (TextView) this.toastView.findViewById(R.id.text);
                this.toastText.setBackgroundColor(Color.TRANSPARENT);
                this.toastText.setTextColor(Color.parseColor("#333333"));
                this.toastText.setTextSize(14.0f);
                int padding = ScreenUtils.dpToPx(5.0f);
                this.toastText.setPadding(padding, 0, padding, 0);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                params.bottomMargin = (int) (ScreenUtils.getScreenHeight() * 0.15);
                params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                this.stageContainer.addView(this.toastView, params);
            }
            this.toastText.setText(text);
            // Cancelling the old animator fires its end callback, which hides the toast. The new
            // animator's start callback shows it again.
            if (this.toastAnimator != null) {
                this.toastAnimator.cancel();
            }
            // Over 2.5 s the toast fades from alpha 1 to 0.3 and is then set INVISIBLE.
            this.toastAnimator = ValueAnimator.ofFloat(1.0f, 0.3f);
            this.toastAnimator.setDuration(2500L);
            this.toastAnimator.addUpdateListener(new ToastAlphaUpdater(this));
            this.toastAnimator.addListener(new ToastVisibilityListener(this));
            this.toastAnimator.start();
        }
    }

    /**
     * Only paged lock elements have pages. For other element types the request is ignored.
     */
    public final void setPage(int page) {
        if (this.lockElement != null && this.lockElement instanceof PagedElement) {
            ((PagedElement) this.lockElement).setPage(page);
        }
    }

    private Context context;
    private String themeId;
    private LockBaseElement lockElement;
    /**
     * Package-private, like the fields below it, so the helper listeners in this package can read
     * and change window state.
     */
    DiyStage stage;
    private FrameLayout stageContainer;
    private ValueAnimator hideAnimator;
    private ValueAnimator toastAnimator;
    private TextView toastText;
    RelativeLayout toastView;
    MediaPlayer mediaPlayer;
    /**
     * Counts consecutive wrong passwords. A success or unlockWithEffects() resets it to 0.
     */
    private int failedAttempts;
    private View statusBarMask;
    private String password;
    private ToolPanelGuideView guideView;
    private LockScreenWindowCallback callback;
    private WindowManager windowManager;
    private android.view.WindowManager.LayoutParams statusBarParams;
    private android.view.WindowManager.LayoutParams lockLayoutParams;
    VerticalDrawerLayout drawerLayout;
    private ToolPanel toolPanel;
    /**
     * Set by show() and cleared by the hide listener, by dismiss(), or when adding the window
     * fails.
     */
    boolean showing;
    /**
     * The lock element child's original Y position, saved by ElementScrollListener on its first
     * report and restored when the notification area height is zero.
     */
    int savedScrollY;
    boolean firstScroll;
}
