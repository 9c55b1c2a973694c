/*
 * Singleton that owns the lock screen: a LockScreenWindow plus a LockScreenActivity started with
 * it, the locked flag, and a sequence number pairing each shown lock with its activity.
 * showLockScreen shows the window and starts the activity when unlocked and no other package
 * applied a newer theme. dismissLockScreen releases the activity, broadcasts a finish request with
 * the sequence, plays the unlock effect, clears locked and runs any pending action. With a
 * password set, the unlock-and-open methods request an unlock from the window and defer the launch
 * until dismissal; otherwise they launch and dismiss at once.
 */
package com.yy.only.base.utils;

import android.app.PendingIntent;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.yy.only.base.BaseApplication;
import com.yy.only.base.R;
import com.yy.only.base.activity.LockScreenActivity;
import com.yy.only.base.activity.MyActivity;
import com.yy.only.base.manager.ThemeManager;
import com.yy.only.base.notification.NotificationCenter;
import com.yy.only.base.report.EventReporter;
import com.yy.only.base.storage.PreferenceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class LockScreenManager {
    private static LockScreenManager instance;
    private LockScreenWindow lockScreenView = null;
    private boolean locked = false;
    LockScreenActivity lockScreenActivity;
    private boolean delayedUnlock = false;
    /**
     * Incremented each time a lock is shown; the activity is started with it and the finish
     * broadcast carries it, so both refer to the same lock.
     */
    private int sequence = 0;
    /**
     * A launch deferred until a password unlock completes; it is run and cleared by
     * dismissLockScreen, and dropped by showLockScreen when a new lock begins.
     */
    private Runnable pendingAction;
    private Subscription subscription;
    private String pendingThemeId;

    public static LockScreenManager getInstance() {
        if (instance == null) {
            instance = new LockScreenManager();
        }

        return instance;
    }

    private LockScreenManager() {
    }

    public final void setActivity(LockScreenActivity activity) {
        lockScreenActivity = activity;
    }

    /**
     * Tears down the window with the delayed-unlock effect and drops it, so the next
     * showLockScreen builds a fresh one for the current theme id; locked is left unchanged, and
     * force also finishes the activity.
     */
    public final void invalidate(boolean force) {
        if (lockScreenView != null) {
            Log.i("LockScreenManager", "invalidateLockScreen");
            lockScreenView.unlockWithEffects("DELAY_UNLOCK");
            lockScreenView.dismiss();
            lockScreenView = null;
        }

        if (force && lockScreenActivity != null)
            lockScreenActivity.finish();
    }

    public final boolean isLocked() {
        return locked;
    }

    private void setDelayedUnlock(boolean delayedUnlock) {
        if (this.delayedUnlock != delayedUnlock) {
            this.delayedUnlock = delayedUnlock;
        }
    }

    /**
     * Acts only on a real change. Locking sets delayedUnlock. Unlocking clears it unless the type
     * is DELAY_UNLOCK, so a delayed unlock keeps the flag set. Every change clears the
     * notification center.
     */
    public final void setLocked(boolean locked, String unlockType) {
        if (this.locked != locked) {
            this.locked = locked;
            if (!delayedUnlock && locked)
                setDelayedUnlock(true);

            if (!locked && !"DELAY_UNLOCK".equals(unlockType)) {
                setDelayedUnlock(false);
            }

            NotificationCenter.getInstance().clear();
        }
    }

    public final void showLockScreen() {
        // With no theme applied there is nothing to show.
        if ("NO_THEME_ID".equals(ThemeManager.getCurrentThemeId())) {
            return;
        }

        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction("com.yy.only.intent.action.ONLY_LOCK_SCREEN_THEME_APPLIED");
        // A null receiver returns the last sticky broadcast for the theme-applied action without
        // registering, which tells which theme any package applied most recently.
        Intent intent = BaseApplication.getInstance().registerReceiver(null, mFilter);

        boolean b = false;
        if (intent != null) {
            String pkg = intent.getStringExtra("EXTRA_SENDER_PACKAGE");
            if (pkg == null) {
                pkg = "";
            }

            // A broadcast from another package with a real theme id yields to that package when
            // its time is newer than the time this app saved; for example, 2000 against a saved
            // 1500 returns without showing, while equal times still show.
            if (!pkg.equals(BaseApplication.getInstance().getPackageName())) {
                String tid = intent.getStringExtra("EXTRA_APPLIED_THEME_ID");
                if (!TextUtils.isEmpty(tid) && !"NO_THEME_ID".equals(tid) && !"NEW_THEME_ID".equals(tid)) {
                    b = true;
                }

                if (b) {
                    long time = intent.getLongExtra("EXTRA_APPLIED_THEME_TIME", 0);
                    long savedTime = PreferenceUtils.getLong("PREFERENCE_KEY_APPLIED_THEME_TIME", 0L);

                    if (time > savedTime) {
                        Log.i("LockScreenManager", "theme conflict");
                        return;
                    }
                }
            }
        }

        // When already locked, showing again does nothing, so repeated calls never stack windows
        // or activities.
        if (!locked) {
            pendingAction = null;

            if (lockScreenView == null) {
                lockScreenView = new LockScreenWindow(BaseApplication.getInstance(), ThemeManager.getCurrentThemeId(), new LockScreenCallback(this));
            }

            // hasStageView false means the window could not build its content, so only a toast
            // appears and locked stays false.
            if (lockScreenView.hasStageView()) {
                if (!lockScreenView.isWindowShowing()) {
                    // setLocked runs before show, and the activity start below depends on locked
                    // having become true.
                    setLocked(true, null);
                    lockScreenView.show();

                    if (pendingThemeId != null) {
                        setThemeId(pendingThemeId);
                        pendingThemeId = null;
                    }

                    sequence++;
                    if (locked) {
                        Intent activityIntent = new Intent(BaseApplication.getInstance(), LockScreenActivity.class);
                        // The activity gets the same sequence that dismissLockScreen later puts in
                        // its finish broadcast.
                        activityIntent.putExtra("KEY_LOCK_SCREEN_SEQ", sequence);
                        // NEW_TASK is required when starting an activity from the application
                        // context rather than from an activity.
                        activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activityIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        BaseApplication.getInstance().startActivity(activityIntent);
                    }
                }
            } else {
                Toast.makeText(BaseApplication.getInstance().getBaseContext(), "LockScreen init stage exception, can not show locker!!!",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    public final void dismissLockScreen(String unlockType) {
        Log.i("LockScreenManager", "dismissLockScreen");
        // Only acts while locked, so a second dismissal is ignored and pendingAction runs at most
        // once per lock.
        if (locked) {
            if (lockScreenActivity != null) {
                lockScreenActivity.release();
                lockScreenActivity = null;
            }

            Intent intent = new Intent("com.yy.only.ACTION_REUQEST_FINISH_LOCK_SCREEN_ACTIVITY");
            intent.putExtra("KEY_LOCK_SCREEN_SEQ", sequence);
            BaseApplication.getInstance().sendBroadcast(intent);

            if (lockScreenView != null) {
                // The unlock effect plays only if the window or its drawer is on screen.
                if (lockScreenView.isWindowShowing() || lockScreenView.isDrawerVisible()) {
                    lockScreenView.unlockWithEffects(unlockType);
                }
            }
            setLocked(false, unlockType);

            // The deferred launch runs after locked is cleared, so whatever it starts sees the
            // unlocked state.
            if (pendingAction != null) {
                pendingAction.run();
                pendingAction = null;
            }
        }
    }

    public final void resetLockScreen() {
        if (lockScreenView != null) {
            lockScreenView.resumeStage();
        }
    }

    /**
     * Reports why the lock screen could not be shown, e.g. FLOATING_WINDOW_FAIL.
     */
    public final void notifyFailure(String reason) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("reason", reason);
        params.put("device_model", Build.MODEL);
        EventReporter.reportEvent("lock_screen_fail", params);
    }

    public final void setThemeId(String themeId) {
        if (lockScreenView != null) {
            lockScreenView.showToast(themeId);
        }
    }

    /**
     * Launches the intent through a PendingIntent on the application context. On failure it shows
     * the open-failed text through the window's toast and returns false. Request code 0 with
     * FLAG_UPDATE_CURRENT replaces the extras of any existing matching PendingIntent.
     */
    static boolean unlockAndStart(Intent param) {
        param.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        boolean canLaunchApp = true;
        try {
            PendingIntent.getActivity(BaseApplication.getInstance(), 0, param, PendingIntent.FLAG_UPDATE_CURRENT).send();
        } catch (Exception e) {
            getInstance().setThemeId(BaseApplication.getInstance().getString(R.string.open_fail));
            canLaunchApp = false;
            e.printStackTrace();
        }
        return canLaunchApp;
    }

    /**
     * With a window present and a password set, the window is asked to unlock and the launch waits
     * in pendingAction until dismissLockScreen runs; otherwise the intent starts immediately and
     * the lock is dismissed as a normal unlock.
     */
    public final void unlockAndLaunch(final Intent param) {
        if (lockScreenView != null && PasswordHelper.isPasswordSet()) {
            lockScreenView.onUnlockRequested();
            pendingAction = new IntentDispatchRunnable(this, param);
        } else {
            unlockAndStart(param);
            dismissLockScreen("NORMAL_UNLOCK");
        }
    }

    public final void unlockForSettingPermission(Bundle b) {
        // Uses the attached lock screen activity as the context when there is one, otherwise the
        // application.
        ContextWrapper activity = lockScreenActivity != null ? lockScreenActivity : BaseApplication.getInstance();

        Intent intent = new Intent(activity, MyActivity.class);
        intent.setAction("com.yy.only.action.ACTION_UNLOCK_SCREEN_AND_SETTING_PERMISSION");
        intent.putExtras(b);

        if (lockScreenView != null && PasswordHelper.isPasswordSet()) {
            lockScreenView.onUnlockRequested();
            pendingAction = new PermissionSettingDispatchRunnable(this, intent);
        } else {
            unlockAndStart(intent);
            dismissLockScreen("NORMAL_UNLOCK");
        }
    }

    public final void unlockForRequestPermission(String permission) {
        ContextWrapper activity = lockScreenActivity != null ? lockScreenActivity : BaseApplication.getInstance();

        Intent intent = new Intent(activity, MyActivity.class);
        intent.setAction("com.yy.only.action.ACTION_UNLOCK_SCREEN_AND_REQUEST_PERMISSION");
        intent.putExtra("permission", permission);

        if (lockScreenView != null && PasswordHelper.isPasswordSet()) {
            lockScreenView.onUnlockRequested();
            pendingAction = new PermissionRequestDispatchRunnable(this, intent);
        } else {
            unlockAndStart(intent);
            dismissLockScreen("NORMAL_UNLOCK");
        }
    }

    /**
     * Starts the intent first and dismisses only if that succeeded. With a password set, the
     * dismissal is DELAY_UNLOCK, which keeps delayedUnlock set. If enableCheck is also set and
     * usage stats access is granted, the package resolving the intent is checked every 500 ms on a
     * new thread by TopActivityCheckFunc and filtered by BooleanCastFunc. Results that pass reach
     * ShowLockScreenAction on the main thread.
     */
    public final void unlockAndLaunchApp(Intent intent, boolean enableCheck) {
        if (intent != null) {
            if (unlockAndStart(intent)) {
                boolean delay = PasswordHelper.isPasswordSet();
                dismissLockScreen(delay ? "DELAY_UNLOCK" : "NORMAL_UNLOCK");

                if (delay && enableCheck) {
                    try {
                        ArrayList<ResolveInfo> infos = (ArrayList<ResolveInfo>) BaseApplication.getInstance().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                        if (infos != null && infos.size() > 0) {
                            // Only the first resolved activity's package is checked.
                            String packageName = infos.get(0).activityInfo.packageName;
                            if (!TextUtils.isEmpty(packageName)) {
                                if (PermissionUtils.hasUsageStatsPermission(BaseApplication.getInstance())) {
                                    final LockScreenManager manager = getInstance();
                                    // Any earlier check loop is cancelled first, so only one poll
                                    // runs at a time.
                                    manager.cancelSubscription();
                                    manager.subscription = Observable.interval(500L, TimeUnit.MILLISECONDS).map(new TopActivityCheckFunc(manager, packageName)).filter(new BooleanCastFunc(manager)).subscribeOn(Schedulers.newThread())
                                            .observeOn(AndroidSchedulers.mainThread()).subscribe(new ShowLockScreenAction(manager));
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * The field is cleared only when an active subscription is cancelled; one that finished on its
     * own stays referenced.
     */
    public final void cancelSubscription() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

    public final void setProgress(int state) {
        if (lockScreenView != null) {
            lockScreenView.setPage(state);
        }
    }

    public final void pauseLockScreen() {
        if (lockScreenView != null) {
            // Uses the same window call as a password unlock request, without any pending action.
            lockScreenView.onUnlockRequested();
        }
    }
}
