/*
 * Dispatches broadcast actions for the locker service and writes fields on it: shouldRestart,
 * alarming and tickCount. Theme, lock-type and disable actions invalidate the lock screen.
 * Shutdown and quit clear restarts and dismiss it. Each clock tick updates running-time counters
 * and may report a theme still in use. Screen, alarm, boot and unlock actions are handled only
 * while the lock feature is enabled.
 */
package com.yy.only.base.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.yy.only.base.BaseApplication;
import com.yy.only.base.R;
import com.yy.only.base.manager.ThemeManager;
import com.yy.only.base.report.Event;
import com.yy.only.base.storage.PreferenceUtils;
import com.yy.only.base.utils.DebugLog;
import com.yy.only.base.utils.KeyguardUtil;
import com.yy.only.base.utils.LockScreenManager;

public class LockerService$LockScreenServiceBroadcastReceiver extends BroadcastReceiver {

    /**
     * Created on the first report, so the delayed task runs on the main looper.
     */
    private Handler delayHandler;
    final LockerService service;

    public LockerService$LockScreenServiceBroadcastReceiver(LockerService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Intents with no action are dropped before any branch.
        if (TextUtils.isEmpty(action)) {
            return;
        }

        // Time ticks arrive every minute, so they are kept out of the log.
        if (action.compareTo(Intent.ACTION_TIME_TICK) != 0) {
            Log.v("LockScreenTag", service.TAG + ".onReceive " + action);
        }

        // This check stands apart from the chain below. A finish request stops the fingerprint,
        // then matches nothing in the chain and reaches the final else branch.
        if (action.equals("com.yy.only.ACTION_REUQEST_FINISH_LOCK_SCREEN_ACTIVITY")) {
            Log.v("LockScreenTag", service.TAG + ".onReceive " + action);
            service.stopFingerprint();
        }

        if (action.equals("com.yy.only.ACTION_APPLY_THEME_UNUSE")) {
            String packageName = intent.getStringExtra("packageName");
            Context baseContext = BaseApplication.getInstance();
            String myPackage = baseContext.getPackageName();
            // Only a theme applied by another package clears the current theme. A null name or
            // this app's own package leaves it unchanged.
            if (packageName != null && myPackage != null && !packageName.equals(myPackage)) {
                ThemeManager.setCurrentThemeId("NO_THEME_ID");
                LockScreenManager.getInstance().invalidate(true);
            }
        } else if (action.equals("com.yy.only.ACTION_APPLY_THEME_CHANGED") || "com.yy.only.ACTION_AUTO_DISABLE_SYSTEM_LOCK_STATUS_CHANGED".equals(action)) {
            LockScreenManager.getInstance().invalidate(true);
            BaseApplication.getInstance().refreshLockState();
        } else if ("com.yy.only.ACTION_DISABLE_LOCK".equals(action)) {
            LockScreenManager.getInstance().invalidate(true);
            BaseApplication.getInstance().refreshLockState();
        } else if ("com.yy.only.ACTION_LOCK_TYPE_CHANGE".equals(action)) {
            // The window keeps the password and lock element it was built with.
            LockScreenManager.getInstance().invalidate(false);
        } else if (action.equals(Intent.ACTION_SHUTDOWN)) {
            // A normal shutdown records that the process did not die abnormally and clears
            // shouldRestart before dismissing.
            PreferenceUtils.putBoolean("PREFERENCE_KEY_KILLED_ABNORMALLY_LAST_TIME", false);
            service.shouldRestart = false;
            LockScreenManager.getInstance().dismissLockScreen("NORMAL_UNLOCK");
        } else if (action.equals("com.yy.only.ACTION_QUIT_LOCK_SERVICE_AND_ACTIVITY")) {
            service.shouldRestart = false;
            LockScreenManager.getInstance().dismissLockScreen("NORMAL_UNLOCK");
            // Unlike shutdown, quitting also stops the service itself.
            service.stopSelf();
        } else if (action.equals(Intent.ACTION_TIME_TICK)) {
            // The daemon service is started only when tickCount is even. The count is raised right
            // after, so the next tick skips the start unless the count changes elsewhere.
            if (service.tickCount % 2 == 0) {
                service.tickCount++;
                Intent daemonService = new Intent(service, DaemonService.class);
                service.startService(daemonService);
            }

            // One unit is added to the stored running time on each tick, and the end time is
            // refreshed to now.
            int runningTime = PreferenceUtils.getInt("PREFERENCE_KEY_SERVICE_RUNNING_TIME", 0);
            PreferenceUtils.putInt("PREFERENCE_KEY_SERVICE_RUNNING_TIME", runningTime + 1);
            PreferenceUtils.putLong("PREFERENCE_KEY_SERVICE_END_TIME", System.currentTimeMillis());

            // Defaulting to the current time means that, with no stored time, the difference is
            // about zero and nothing is reported.
            long lastApplyThemeTime = PreferenceUtils.getLong("PREFERENCE_KEY_LAST_APPLY_SUCC_TIME",
                    System.currentTimeMillis());
            // 24 * 60 * 60 * 1000 = 86,400,000 ms, which is one day and fits in an int.
            if (System.currentTimeMillis() - lastApplyThemeTime >= 24 * 60 * 60 * 1000) {
                String eventString = PreferenceUtils.getString("PREFERENCE_KEY_LAST_APPLY_SUCC_EVENT", "");
                if (!TextUtils.isEmpty(eventString)) {
                    // The stored event is reported only if its theme_id still equals the current
                    // theme. For example, a saved event for theme 42 while theme 42 is active
                    // sends "still_" plus the event's name.
                    Event event = new Gson().fromJson(eventString, Event.class);
                    if (event != null && event.getParams() != null) {
                        String name = event.getName();
                        String cookie = event.getParams().get("theme_id");
                        if (name != null && ThemeManager.getCurrentThemeId().equals(cookie)) {
                            DebugLog.info("theme still use, will report");
                            MobclickAgent.onEvent(BaseApplication.getInstance(), "still_" + name);
                            if (delayHandler == null) {
                                delayHandler = new Handler(Looper.getMainLooper());
                            }
                            // A second, fixed event follows one second later on the main thread.
                            delayHandler.postDelayed(new ThemeApplyReportTask(this), 1000);
                            // The saved event is cleared after reporting, so it is not reported
                            // again on later ticks.
                            PreferenceUtils.putString("PREFERENCE_KEY_LAST_APPLY_SUCC_EVENT", "");
                        }
                    }
                }
            }
        } else {
            // Everything below is skipped when the lock feature is turned off. The setting
            // defaults to on.
            boolean enableLock = PreferenceUtils.getBoolean(service.getString(R.string.enable_lock_fun), true);
            Log.v("LockScreenTag", service.TAG + ".onReceive enable lock = " + enableLock);
            if (!enableLock) {
                return;
            }

            if (action.equals(Intent.ACTION_SCREEN_OFF)) {
                Log.v("LockScreen", "LockerService: SCREEN_OFF");
                // Locking is postponed while an alarm rings or callState is not 0, which is
                // CALL_STATE_IDLE.
                if (service.alarming || service.callState != 0) {
                    service.markDelayShow();
                } else {
                    service.lockIfIdle();
                }
            } else if (action.equals(Intent.ACTION_SCREEN_ON)) {
                Log.v("LockScreen", "LockerService: SCREEN_ON");
                // The system keyguard is dismissed only when the application enables it.
                // Fingerprint listening then starts and the lock screen is reset.
                if (BaseApplication.getInstance().isKeyguardDismissEnabled()) {
                    KeyguardUtil.dismissKeyguard(service);
                }
                service.startFingerprint();
                LockScreenManager.getInstance().resetLockScreen();
            } else if (action.equals("com.android.deskclock.ALARM_ALERT")) {
                // The flag set here is what the screen-off branch checks to postpone locking.
                service.alarming = true;
                service.markDelayShow();
            } else if (action.equals("com.android.deskclock.ALARM_DISMISS") ||
                    action.equals("com.android.deskclock.ALARM_DONE")) {
                // Either the dismiss or the done action clears the flag and lets the service
                // resume after its delay.
                service.alarming = false;
                service.resumeAfterDelay();
            } else if (action.equals(Intent.ACTION_BOOT_COMPLETED) &&
                    PreferenceUtils.getBoolean("KEY_HAS_SET_SECURE_QUETION_PASSWORD", false)) {
                Log.v("LockScreen", "LockerService: ACTION_BOOT_COMPLETED");
                service.lockIfIdle();
            } else if (action.equals(Intent.ACTION_USER_PRESENT)) {
                Log.v("LockScreen", "LockerService: USER_PRESENT");
                service.startFingerprint();
            }

            Log.v("LockScreenTag", service.TAG + ".onReceive state: " +
                    " alarming = " + service.alarming + ", callState = " + service.callState);
        }
    }

}
