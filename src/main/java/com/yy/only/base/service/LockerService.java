/*
 * Runs in the background as a started, never bound, service that keeps the lock screen available.
 * onCreate compares the stored pid, version code and kill flag from the previous run to report an
 * abnormal kill, then stores fresh start values. It also registers broadcast receivers and a
 * call-state listener, and starts notification monitoring. onStartCommand stops a sticky restart,
 * can promote the service to the foreground, and shows the lock screen for ACTION_LOCK. The
 * package-private fields callState, alarming and shouldRestart can be changed by other classes in
 * this package; lockIfIdle reads the first two, and onDestroy reads shouldRestart before undoing
 * the registrations.
 */
package com.yy.only.base.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.yy.only.base.BaseApplication;
import com.yy.only.base.R;
import com.yy.only.base.accessibility.AutoFixActivity;
import com.yy.only.base.activity.fingerprint.FingerprintAuthenticator;
import com.yy.only.base.notification.NotificationHelper;
import com.yy.only.base.notification.NotificationMonitor;
import com.yy.only.base.report.EventReporter;
import com.yy.only.base.storage.PreferenceUtils;
import com.yy.only.base.utils.AppUtil;
import com.yy.only.base.utils.DebugLog;
import com.yy.only.base.utils.FingerprintUtils;
import com.yy.only.base.utils.KeyguardUtil;
import com.yy.only.base.utils.LockScreenManager;

import java.util.HashMap;

public class LockerService extends Service {

    public static String TAG = LockerService.class.getSimpleName();
    public static String EXTRA_FINISH_ON_UNLOCK = "EXTRA_FINISH_ACTIVITY_WHEN_UNLOCK";
    /**
     * Boolean extra read by onStartCommand; if the very first command lacks it, the service stops
     * itself.
     */
    public static String EXTRA_START_FOREGROUND = "KEY_SHOULD_START_FOREGROUND";

    private CallStateListener phoneStateListener;
    private LockerService$LockScreenServiceBroadcastReceiver screenReceiver;
    private PhoneCallReceiver phoneReceiver;

    /**
     * Holds a TelephonyManager call state; 0 equals CALL_STATE_IDLE, so the service counts as idle
     * until a real state is read.
     */
    int callState = 0;
    /**
     * While true, lockIfIdle shows nothing.
     */
    boolean alarming = false;
    /**
     * Set by markDelayShow and consumed once by resumeAfterDelay.
     */
    private boolean delayShow = false;

    /**
     * When true, onDestroy starts FakeService as it shuts down.
     */
    boolean shouldRestart = true;
    int tickCount = 0;

    private FingerprintAuthenticator fingerprintHelper;
    /**
     * Guards the foreground setup so it runs at most once until stopForegroundNotification resets
     * it.
     */
    private boolean foreground = false;
    /**
     * Only the first onStartCommand of this instance checks for a sticky restart.
     */
    private boolean firstStart = true;

    private NotificationMonitor notifier;

    /**
     * Passed to the fingerprint authenticator created in startFingerprint.
     */
    private Handler handler = new LockerServiceHandler(this);

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients can only start this service, not bind to it.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        DebugLog.info(TAG + " created.");

        // Stays 0 if the package lookup fails, so the version comparison below then uses 0.
        int versionCode = 0;
        try {
            versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        boolean state = true;
        long now = System.currentTimeMillis();
        // A stored pid of 0 means no earlier launch was recorded; a different pid means a new
        // process after the last run.
        int lastPid = PreferenceUtils.getInt("PREFERENCE_KEY_LAST_LAUNCH_PID", 0);
        int pid = android.os.Process.myPid();
        if (lastPid != 0 && lastPid != pid) {
            int lastVersion = PreferenceUtils.getInt("PREFERENCE_KEY_LAST_VERSION_CODE", 0);
            // The kill flag is set true on every create and cleared only in onDestroy, so a
            // process that died without onDestroy leaves it true; a changed version code skips the
            // report.
            if (versionCode == lastVersion && PreferenceUtils.getBoolean("PREFERENCE_KEY_KILLED_ABNORMALLY_LAST_TIME", false)) {
                DebugLog.info("LockerServiceKilledAbnormalLastTime, will Report");
                HashMap<String, String> userData = new HashMap<>();
                try {
                    userData.put("device_model", Build.MODEL);
                    userData.put("system_version", Build.VERSION.RELEASE);
                    userData.put("RunAutoFix", AutoFixActivity.hasRunAutoFix() ? "true" : "false");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reset to 0 further down on every create, so this is whatever the last run
                // stored.
                int runningTime = PreferenceUtils.getInt("PREFERENCE_KEY_SERVICE_RUNNING_TIME", 0);
                EventReporter.reportEventValue("lock_service_killed_abnormally", runningTime, userData);
                long previousEndTime = PreferenceUtils.getLong("PREFERENCE_KEY_SERVICE_END_TIME", 0L);
                Log.v("LockScreenTag", "LockerService killed last time abnormally, now: " + now + ", last: " + previousEndTime);
                // Example: last end time 1,000,000 ms and now 1,400,000 ms gives a 400,000 ms gap,
                // over 300,000 (five minutes), so state becomes false. A stored 0 skips the check.
                if (previousEndTime != 0 && now - previousEndTime > 300000) {
                    EventReporter.reportEvent("lock_service_killed_abnormally_not_restart", userData);
                    EventReporter.reportEventValue("lock_service_life_time", runningTime, userData);
                    Log.v("LockScreenTag", "LockerService killed last time abnormally & didn't restart in 5min");
                    state = false;
                }
            }
        }
        // Stays true unless a restart gap over five minutes was found above.
        PreferenceUtils.putBoolean("KEY_OF_SERVICE_STATE", state);
        PreferenceUtils.putLong("PREFERENCE_KEY_SERVICE_START_TIME", now);
        // The end time starts equal to the start time; the next launch measures its restart gap
        // from whatever end time is stored then.
        PreferenceUtils.putLong("PREFERENCE_KEY_SERVICE_END_TIME", now);
        PreferenceUtils.putInt("PREFERENCE_KEY_LAST_LAUNCH_PID", pid);
        PreferenceUtils.putInt("PREFERENCE_KEY_SERVICE_RUNNING_TIME", 0);
        PreferenceUtils.putInt("PREFERENCE_KEY_LAST_VERSION_CODE", versionCode);
        // Stays true until onDestroy clears it, marking this run as unfinished.
        PreferenceUtils.putBoolean("PREFERENCE_KEY_KILLED_ABNORMALLY_LAST_TIME", true);

        // The null check keeps screenReceiver from being registered twice.
        if (screenReceiver == null) {
            DebugLog.info("register receiver again");
            screenReceiver = new LockerService$LockScreenServiceBroadcastReceiver(LockerService.this);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
            intentFilter.addAction(Intent.ACTION_SCREEN_ON);
            intentFilter.addAction(Intent.ACTION_TIME_TICK);
            intentFilter.addAction(Intent.ACTION_SHUTDOWN);
            intentFilter.addAction(Intent.ACTION_BOOT_COMPLETED);
            intentFilter.addAction(Intent.ACTION_USER_PRESENT);
            intentFilter.addAction("com.android.deskclock.ALARM_ALERT");
            intentFilter.addAction("com.android.deskclock.ALARM_SNOOZE");
            intentFilter.addAction("com.android.deskclock.ALARM_DISMISS");
            intentFilter.addAction("com.android.deskclock.ALARM_DONE");
            intentFilter.addAction("com.yy.only.ACTION_APPLY_THEME_CHANGED");
            intentFilter.addAction("com.yy.only.ACTION_AUTO_DISABLE_SYSTEM_LOCK_STATUS_CHANGED");
            intentFilter.addAction("com.yy.only.ACTION_APPLY_THEME_UNUSE");
            intentFilter.addAction("com.yy.only.ACTION_REUQEST_FINISH_LOCK_SCREEN_ACTIVITY");
            intentFilter.addAction("com.yy.only.ACTION_LOCK_TYPE_CHANGE");
            registerReceiver(screenReceiver, intentFilter);
            // Quitting and disabling the lock are taken only from senders that hold the app's
            // signature permission.
            IntentFilter ownFilter = new IntentFilter("com.yy.only.ACTION_DISABLE_LOCK");
            ownFilter.addAction("com.yy.only.ACTION_QUIT_LOCK_SERVICE_AND_ACTIVITY");
            registerReceiver(screenReceiver, ownFilter, "com.yy.only.permission.LOCK_SERVICE", null);
        }

        if (phoneReceiver == null) {
            phoneReceiver = new PhoneCallReceiver(this);
            IntentFilter phoneFilter = new IntentFilter();
            phoneFilter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
            registerReceiver(phoneReceiver, phoneFilter);
        }

        try {
            // Any telephony failure is caught, leaving callState at its earlier value.
            TelephonyManager telephony = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            if (phoneStateListener == null) {
                phoneStateListener = new CallStateListener(this);
                telephony.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
            }
            // Reads the current call state, so a call already in progress at creation stops
            // lockIfIdle.
            callState = telephony.getCallState();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The notification monitor is only created and started on API 18 and later.
        if (Build.VERSION.SDK_INT >= 18) {
            if (notifier == null) {
                notifier = new NotificationMonitor(LockerService.this);
            }

            notifier.start();
        }
        NotificationHelper.initialize();
        NotificationHelper.attach(getBaseContext());
    }

    private void stopForegroundNotification() {
        // Passing true also removes the ongoing notification.
        stopForeground(true);
        foreground = false;
        Log.v("LockScreenTag", "LockerService stopForeground");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Intent fakeService = new Intent(this, FakeService.class);
        // START_STICKY restarts deliver a null intent, which counts as not asking for the
        // foreground.
        boolean shouldStartForeground = intent != null && intent.getBooleanExtra(EXTRA_START_FOREGROUND, false);
        if (firstStart) {
            firstStart = false;
            // stopSelf only asks the system to stop the service; the rest of this method still
            // runs and returns START_STICKY.
            if (!shouldStartForeground) {
                Log.v("LockScreenTag", "LockerService onStart:sticky restart");
                stopForegroundNotification();
                stopSelf();
            }
        }

        if (shouldStartForeground) {
            Log.v("LockScreenTag", "LockerService onStart intent:" + intent.toString());
            if (!foreground) {
                // When no foreground service is needed, foreground is still set true, but no
                // notification is posted.
                if (AppUtil.needsForegroundService()) {
                    try {
                        Intent startIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
                        startIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, startIntent, PendingIntent.FLAG_CANCEL_CURRENT);
                        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
                        builder.setSmallIcon(R.drawable.appicon_48)
                                .setContentTitle(getString(R.string.app_name))
                                .setContentText(getString(R.string.foreground_tips))
                                .setContentIntent(pendingIntent)
                                .setWhen(System.currentTimeMillis());
                        Notification notification = builder.build();
                        // Assigning the field replaces every flag the builder set, keeping only
                        // FLAG_AUTO_CANCEL.
                        notification.flags = Notification.FLAG_AUTO_CANCEL;
                        // Uses FakeService's notification ID, so both services share one
                        // notification slot.
                        startForeground(FakeService.NOTIFICATION_ID, notification);
                        Log.v("LockScreenTag", "LockerService startForeground");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                foreground = true;
            }
            // FakeService is stopped on every foreground request, even when this service was
            // already in the foreground.
            stopService(fakeService);
        }

        // Keyguard dismissal comes first, then fingerprint listening starts, and only then is the
        // lock screen shown.
        if (intent != null && "com.yy.only.ACTION_LOCK".equals(intent.getAction())) {
            if (BaseApplication.getInstance().isKeyguardDismissEnabled()) {
                KeyguardUtil.dismissKeyguard(this);
            }
            startFingerprint();
            LockScreenManager.getInstance().showLockScreen();
        }
        super.onStartCommand(intent, flags, startId);
        // START_STICKY asks the system to recreate the service after a kill, which leads to the
        // firstStart check above.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        Log.v("LockScreenTag", "LockerService.onDestroy");
        // Clearing the flag marks a clean shutdown, so the next onCreate reports no abnormal kill.
        PreferenceUtils.putBoolean("PREFERENCE_KEY_KILLED_ABNORMALLY_LAST_TIME", false);
        if (screenReceiver != null) {
            unregisterReceiver(screenReceiver);
            screenReceiver = null;
        }
        if (phoneReceiver != null) {
            unregisterReceiver(phoneReceiver);
            phoneReceiver = null;
        }
        stopFingerprint();
        try {
            if (phoneStateListener != null) {
                TelephonyManager telephony = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                // LISTEN_NONE detaches the call-state listener registered in onCreate.
                telephony.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
                phoneStateListener = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (AppUtil.needsForegroundService()) {
            stopForegroundNotification();
        }

        DebugLog.info("LockService onDestroy");
        // FakeService is started as this service goes down, unless shouldRestart was cleared
        // first.
        if (shouldRestart) {
            Intent service = new Intent();
            service.setClass(this, FakeService.class);
            startService(service);
        }
        super.onDestroy();
    }

    /**
     * Hides the lock screen and remembers to bring it back when resumeAfterDelay runs.
     */
    final void markDelayShow() {
        DebugLog.info("setShouldDelayShow");
        delayShow = true;
        LockScreenManager.getInstance().dismissLockScreen("DELAY_UNLOCK");
    }

    /**
     * Resumes only once per markDelayShow; a second call does nothing.
     */
    final void resumeAfterDelay() {
        if (delayShow) {
            delayShow = false;
            lockIfIdle();
        }
    }

    /**
     * The lock screen is shown only when no call is active and no alarm is running.
     */
    final void lockIfIdle() {
        if (callState == TelephonyManager.CALL_STATE_IDLE && !alarming) {
            LockScreenManager.getInstance().showLockScreen();
        }
    }

    /**
     * Stops any running session first, so there are never two; the authenticator is created once
     * and then reused, and listening needs both hardware support and the stored preference.
     */
    final void startFingerprint() {
        stopFingerprint();
        if (FingerprintUtils.isFingerprintAvailable() &&
                PreferenceUtils.getBoolean("PREFERENCE_KEY_HAS_FINGER_PRINT", false)) {
            if (fingerprintHelper == null) {
                fingerprintHelper = FingerprintUtils.createAuthenticator(this, handler);
            }
            fingerprintHelper.startListening();
        }
    }

    /**
     * Does nothing if no authenticator was ever created, and keeps the instance for the next
     * startFingerprint.
     */
    final void stopFingerprint() {
        if (fingerprintHelper != null) {
            fingerprintHelper.stopListening();
        }
    }

}
