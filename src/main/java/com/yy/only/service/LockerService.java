/*
 * Runs a long-lived background service that locks the screen when it turns off, deferring the lock
 * while a call is not idle or a clock alarm is ringing and applying it once the alarm is dismissed
 * or done. On creation it compares the process id, version code and heartbeat time stored by the
 * previous run to detect and report an abnormal kill, then resets those records and registers a
 * broadcast receiver, a phone-state receiver and a call-state listener. Each minute's time tick
 * advances the stored running time and heartbeat and may send a daily "still using theme" report.
 * Destruction clears the abnormal-kill flag and starts FakeService unless a shutdown or quit
 * broadcast cleared shouldRestart first.
 */
package com.yy.only.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.yy.only.accessibility.AutoFixActivity;
import com.yy.only.activity.SplashActivity;
import com.yy.only.common.OnlyApplication;
import com.yy.only.notification.NotificationPermissionUtils;
import com.yy.only.report.Event;
import com.yy.only.report.EventReporter;
import com.yy.only.safe1.R;
import com.yy.only.storage.PreferenceStorage;
import com.yy.only.theme.ThemeManager;
import com.yy.only.utils.ChannelUtils;
import com.yy.only.utils.DebugLog;
import com.yy.only.utils.LockController;

import java.util.HashMap;

public class LockerService extends Service
{
    public static String SERVICE_NAME = "com.yy.only.service.LockerService";
    public static String EXTRA_FINISH_ACTIVITY_WHEN_UNLOCK = "EXTRA_FINISH_ACTIVITY_WHEN_UNLOCK";

    public static String KEY_SHOULD_START_FOREGROUND = "KEY_SHOULD_START_FOREGROUND";

    private PhoneCallListener phoneCallListener;
    private LockScreenServiceBroadcastReceiver screenReceiver;
    private PhoneStateReceiver phoneStateReceiver;
    /**
     * Starts at 0, the value of CALL_STATE_IDLE, and onCreate overwrites it with the current call
     * state; tryLock and the screen-off branch lock only while it is idle.
     */
    int callState = 0;
    boolean alarming = false;
    /**
     * Set when a lock was skipped because of a call or an alarm; consumed at most once by
     * applyDelayedShow.
     */
    private boolean delayShowPending = false;
    /**
     * Cleared only by the shutdown and quit broadcasts; while true, onDestroy starts FakeService.
     */
    boolean shouldRestart = true;
    int tickCount = 0;

    private boolean foregroundStarted = false;
    /**
     * True until the first onStartCommand of this instance, which is how a sticky restart without
     * the foreground extra is told apart from a deliberate start.
     */
    private boolean firstStart = true;

    @Override
    public IBinder onBind(Intent intent)
    {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();

        DebugLog.log("LockerService created.");
        int code = 0;

        try
        {
            // Stays 0 if the lookup fails, and that 0 is then compared with and stored as the last
            // version code.
            code = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

        boolean killedAbnormallyLastTime = false;
        long now = System.currentTimeMillis();
        int lastPid = PreferenceStorage.getInt("PREFERENCE_KEY_LAST_LAUNCH_PID");
        int currentPid = android.os.Process.myPid();

        // An abnormal kill is considered only when a previous pid was stored, it differs from this
        // process (so the process really restarted), and the version code is unchanged, so a
        // restart after an update is not counted. Example: last pid 1234, current 5678, same
        // version gives a check of the flag.
        if (lastPid != 0 && lastPid != currentPid && code == PreferenceStorage.getInt("PREFERENCE_KEY_LAST_VERSION_CODE"))
        {
            // onCreate writes this flag as true and only onDestroy and the shutdown broadcast
            // write false, so it is still true only when the previous process ended without
            // either.
            if (PreferenceStorage.getBoolean("PREFERENCE_KEY_KILLED_ABNORMALLY_LAST_TIME", false))
            {
                DebugLog.log("LockerServiceKilledAbnormalLastTime, will Report");
                HashMap<String, String> params = new HashMap<String, String>();

                try
                {
                    params.put("device_model", Build.MODEL);
                    params.put("system_version", Build.VERSION.RELEASE);
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }

                // Counted in time ticks, so it is roughly the previous run's lifetime in minutes.
                int lifetime = PreferenceStorage.getInt("PREFERENCE_KEY_SERVICE_RUNNING_TIME");
                EventReporter.report("lock_service_killed_abnormally", lifetime, params);

                // End time is the heartbeat written on every tick; for example, a gap of 360000 ms
                // exceeds 300000, so the kill is also reported as not restarted within five
                // minutes.
                long end = PreferenceStorage.getLong("PREFERENCE_KEY_SERVICE_END_TIME", 0L);
                Log.v("com.yy.only.LockScreen", "LockerService killed last time abnormally, now: " + now + ", last: " + end);

                // not restarted within 5 minutes
                if(end != 0 && now - end > 300000L)
                {
                    EventReporter.report("lock_service_killed_abnormally_not_restart", params);
                    EventReporter.report("lock_service_life_time", lifetime, params);
                    Log.v("com.yy.only.LockScreen", "LockerService killed last time abnormally & didn't restart in 5min");

                    killedAbnormallyLastTime = true;

                    if (NotificationPermissionUtils.isGranted())
                    {
                        EventReporter.report("lock_service_exception_with_notification_permission_granted", params);
                    }

                    HashMap<String, String> paramsComplete = new HashMap<String, String>();
                    try
                    {
                        paramsComplete.put("device_model", Build.MODEL);
                        paramsComplete.put("system_version", Build.VERSION.RELEASE);
                    }
                    catch(Exception e)
                    {
                        e.printStackTrace();
                    }
                    if (AutoFixActivity.isAutoFixComplete())
                    {
                        EventReporter.report("lock_service_killed_abnormally_with_autofix_complete", paramsComplete);
                    }
                }
            }
        }

        // Written as false only when the previous run was killed abnormally and stayed down for
        // more than five minutes.
        PreferenceStorage.putBoolean("KEY_OF_SERVICE_STATE", !killedAbnormallyLastTime);
        PreferenceStorage.putLong("PREFERENCE_KEY_SERVICE_START_TIME", now);
        // End time starts equal to start time, so a kill before the first tick still leaves a
        // nonzero heartbeat for the next start's gap check.
        PreferenceStorage.putLong("PREFERENCE_KEY_SERVICE_END_TIME", now);
        PreferenceStorage.putInt("PREFERENCE_KEY_LAST_LAUNCH_PID", currentPid);
        // Reset so the running time counts only this run's ticks.
        PreferenceStorage.putInt("PREFERENCE_KEY_SERVICE_RUNNING_TIME", 0);
        PreferenceStorage.putInt("PREFERENCE_KEY_LAST_VERSION_CODE", code);
        // shouldRestart is still true in a fresh instance, so this marks the run as unfinished
        // until onDestroy or shutdown writes false.
        PreferenceStorage.putBoolean("PREFERENCE_KEY_KILLED_ABNORMALLY_LAST_TIME", shouldRestart);

        // The null checks keep the receivers and listener from being registered twice on the same
        // instance.
        if (screenReceiver == null)
        {
            DebugLog.log("register receiver again");
            screenReceiver = new LockScreenServiceBroadcastReceiver(this);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
            intentFilter.addAction(Intent.ACTION_SCREEN_ON);
            intentFilter.addAction(Intent.ACTION_TIME_TICK);
            intentFilter.addAction(Intent.ACTION_SHUTDOWN);
            // These clock-alarm actions drive the alarming flag in the receiver.
            intentFilter.addAction("com.android.deskclock.ALARM_ALERT");
            intentFilter.addAction("com.android.deskclock.ALARM_SNOOZE");
            intentFilter.addAction("com.android.deskclock.ALARM_DISMISS");
            intentFilter.addAction("com.android.deskclock.ALARM_DONE");
            intentFilter.addAction("com.yy.only.ACTION_APPLY_THEME_CHANGED");
            intentFilter.addAction("com.yy.only.ACTION_AUTO_DISABLE_SYSTEM_LOCK_STATUS_CHANGED");
            intentFilter.addAction("com.yy.only.ACTION_SHOW_NOFITICATION_BAR_CHANGED");
            registerReceiver(screenReceiver, intentFilter);
            // Quitting and disabling the lock are taken only from senders that hold the app's
            // signature permission.
            IntentFilter ownFilter = new IntentFilter("com.yy.only.ACTION_DISABLE_LOCK");
            ownFilter.addAction("com.yy.only.ACTION_QUIT_LOCK_SERVICE_AND_ACTIVITY");
            registerReceiver(screenReceiver, ownFilter, "com.yy.only.permission.LOCK_SERVICE", null);
        }

        if (phoneStateReceiver == null)
        {
            phoneStateReceiver = new PhoneStateReceiver(this);
            IntentFilter filter = new IntentFilter();
            filter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
            registerReceiver(phoneStateReceiver, filter);
        }

        // Telephony access may fail; the exception is swallowed and callState then keeps its idle
        // value 0.
        try
        {
            TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

            if (phoneCallListener == null)
            {
                phoneCallListener = new PhoneCallListener(this);
                telephonyManager.listen(phoneCallListener, PhoneStateListener.LISTEN_CALL_STATE);
            }

            // Seeds callState so a call already in progress when the service starts blocks
            // tryLock.
            callState = telephonyManager.getCallState();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy()
    {
        Log.v("com.yy.only.LockScreen", "LockerService.onDestroy");
        // Cleared first so a normal destroy is not reported as an abnormal kill at the next start.
        PreferenceStorage.putBoolean("PREFERENCE_KEY_KILLED_ABNORMALLY_LAST_TIME", false);

        if (screenReceiver != null)
        {
            // Fields are nulled after unregistering so the guards in onCreate would register them
            // again.
            unregisterReceiver(screenReceiver);
            screenReceiver = null;
        }

        if(phoneStateReceiver != null)
        {
            unregisterReceiver(phoneStateReceiver);
            phoneStateReceiver = null;
        }

        try
        {
            if (phoneCallListener != null)
            {
                TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                telephonyManager.listen(phoneCallListener, PhoneStateListener.LISTEN_NONE);
                phoneCallListener = null;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // Uses the same condition under which onStartCommand posts the foreground notification.
        if (ChannelUtils.isSystemLockDisabled())
        {
            stopForegroundMode();
        }

        DebugLog.log("LockService onDestroy");
        // Shutdown and quit broadcasts set shouldRestart false, so those paths end without
        // starting FakeService.
        if (shouldRestart)
        {
            Intent intent = new Intent();
            intent.setClass(this, FakeService.class);
            startService(intent);
        }
        
        super.onDestroy();
    }

    private void stopForegroundMode()
    {
        // Passing true also removes the foreground notification.
        stopForeground(true);
        foregroundStarted = false;
        Log.v("com.yy.only.LockScreen", "LockerService stopForeground");
    }

    @SuppressWarnings("deprecation")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        Intent it = new Intent(this, FakeService.class);

        // A sticky restart delivers a null intent, which yields false here.
        boolean shouldStartForeground = intent != null && intent.getBooleanExtra(KEY_SHOULD_START_FOREGROUND, false);

        // Only the first call of this instance is checked: if it lacks the foreground extra the
        // service stops itself; later calls skip this block.
        if (firstStart)
        {
            firstStart = false;
            if (!shouldStartForeground)
            {
                Log.v("com.yy.only.LockScreen", "LockerService onStart:sticky restart");
                stopForegroundMode();
                stopSelf();
            }
        }
        
        if (shouldStartForeground)
        {
            Log.v("com.yy.only.LockScreen", "LockerService onStart intent:" + intent.toString());
            // foregroundStarted becomes true even when no notification is posted (system lock not
            // disabled or startForeground threw), so later starts do not retry.
            if (!foregroundStarted)
            {
                if(ChannelUtils.isSystemLockDisabled())
                {
                    try
                    {
                        Intent notificationIntent = new Intent(this, SplashActivity.class);
                        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

                        // FLAG_CANCEL_CURRENT drops any earlier pending intent for the same
                        // activity intent before creating this one.
                        PendingIntent intentPending = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);
                        Notification notification = new Notification(R.drawable.appicon_48, getString(R.string.app_name), System.currentTimeMillis());
                        notification.setLatestEventInfo(this, getString(R.string.app_name), getString(R.string.foreground_tips), intentPending);
                        notification.flags = Notification.FLAG_AUTO_CANCEL;

                        // Uses the notification id defined by FakeService.
                        startForeground(FakeService.NOTIFICATION_ID, notification);

                        Log.v("com.yy.only.LockScreen", "LockerService startForeground");
                    }
                    catch (IllegalStateException e)
                    {
                        e.printStackTrace();
                    }
                }

                foregroundStarted = true;
            }

            // Whenever the foreground extra is present, FakeService is stopped, including on
            // repeat starts.
            stopService(it);
        }

        // An explicit lock action locks at once, without the call and alarm checks of tryLock.
        if (intent != null && "com.yy.only.ACTION_LOCK".equals(intent.getAction()))
        {
            LockController.getInstance().lock();
        }

        super.onStartCommand(intent, flags, startId);

        // START_STICKY asks the system to recreate the service after a kill, usually with a null
        // intent, which the firstStart branch handles.
        return START_STICKY;
    }

    /**
     * Records that a lock is owed, then unlocks with the delay reason so the lock screen is not
     * shown over the call or alarm.
     */
    final void setShouldDelayShow()
    {
        DebugLog.log("setShouldDelayShow");
        delayShowPending = true;
        LockController.getInstance().unlock("DELAY_UNLOCK");
    }

    /**
     * The flag is cleared before tryLock, so if a call is still active the owed lock is dropped
     * rather than retried.
     */
    final void applyDelayedShow()
    {
        if (delayShowPending)
        {
            delayShowPending = false;
            tryLock();
        }
    }

    /**
     * Locks only when no call is active and no alarm is ringing.
     */
    final void tryLock()
    {
        if (callState == TelephonyManager.CALL_STATE_IDLE && !alarming)
        {
            LockController.getInstance().lock();
        }
    }

    /**
     * As an inner class it also reads and writes the outer service's fields directly; the explicit
     * service reference points at the same instance passed in onCreate.
     */
    public class LockScreenServiceBroadcastReceiver extends BroadcastReceiver
    {
        final LockerService service;
        /**
         * Created lazily on the main looper the first time a delayed theme report is posted.
         */
        private Handler handler;

        public LockScreenServiceBroadcastReceiver(LockerService service)
        {
            super();
            this.service = service;
        }

        @Override
        public void onReceive(Context context, Intent intent)
        {
            String action = intent.getAction();
            if (TextUtils.isEmpty(action))
            {
                return;
            }

            // Every action except the per-minute tick is logged.
            if (action.compareTo(Intent.ACTION_TIME_TICK) != 0)
            {
                Log.v("com.yy.only.LockScreen", "LockerService.onReceive " + action);
            }


            if (action.equals("com.yy.only.ACTION_APPLY_THEME_CHANGED") || action.equals("com.yy.only.ACTION_SHOW_NOFITICATION_BAR_CHANGED"))
            {
                LockController.getInstance().refresh();
            }
            else if (action.equals(Intent.ACTION_SHUTDOWN))
            {
                // Marks this stop as normal and disables the restart in onDestroy before
                // unlocking.
                PreferenceStorage.putBoolean("PREFERENCE_KEY_KILLED_ABNORMALLY_LAST_TIME", false);
                shouldRestart = false;
                LockController.getInstance().unlock("NORMAL_UNLOCK");
            }
            else if (action.equals("com.yy.only.ACTION_QUIT_LOCK_SERVICE_AND_ACTIVITY"))
            {
                // The flag is not written here; stopSelf leads to onDestroy, which clears it.
                shouldRestart = false;
                LockController.getInstance().unlock("NORMAL_UNLOCK");
                service.stopSelf();
            }
            else if ("com.yy.only.ACTION_AUTO_DISABLE_SYSTEM_LOCK_STATUS_CHANGED".equals(action) || "com.yy.only.ACTION_DISABLE_LOCK".equals(action) || "com.yy.only.ACTION_APPLY_THEME_CHANGED".equals(action))
            {
                // Re-applies the keyguard setting when the lock or system-lock state changes.
                OnlyApplication.getInstance().setKeyguard();
            }
            else if (action.equals(Intent.ACTION_TIME_TICK))
            {
                if(tickCount % 2 == 0)
                {
                    tickCount++;
                    Intent intentDaemonService = new Intent(service, DaemonService.class);
                    service.startService(intentDaemonService);
                }

                // One increment per tick, so the value is minutes of running time since onCreate
                // reset it.
                PreferenceStorage.putInt("PREFERENCE_KEY_SERVICE_RUNNING_TIME", PreferenceStorage.getInt("PREFERENCE_KEY_SERVICE_RUNNING_TIME") + 1);

                // Heartbeat read by the next onCreate to measure how long the service stayed down.
                PreferenceStorage.putLong("PREFERENCE_KEY_SERVICE_END_TIME", System.currentTimeMillis());

                // 报告主题使用情况
                long lastSucTime = PreferenceStorage.getLong("PREFERENCE_KEY_LAST_APPLY_SUCC_TIME", System.currentTimeMillis());
                // The default for a missing success time is the current time, so elapsed time is
                // about zero and nothing is reported.
                long now = System.currentTimeMillis();


                // Example: success at T and now at T + 90000000 gives 90000000 >= 86400000, so the
                // stored event is checked.
                if (now - lastSucTime >= 86400000) // 24 * 60 * 60 * 1000
                {
                    String eventJson = PreferenceStorage.getString("PREFERENCE_KEY_LAST_APPLY_SUCC_EVENT", "");
                    if (!TextUtils.isEmpty(eventJson))
                    {
                        Event event = new Gson().fromJson(eventJson, Event.class);
                        if (event != null && event.getParams() != null)
                        {
                            String eventName = event.getName();
                            String themeId = event.getParams().get("theme_id");
                            // Reports only when the theme in the stored event is still the current
                            // one, under the event name prefixed with "still_".
                            if (eventName != null && ThemeManager.getCurrentThemeId().equals(themeId))
                            {
                                DebugLog.log("theme still use, will report");
                                String stillEventName = "still_" + eventName;
                                MobclickAgent.onEvent(OnlyApplication.getInstance(), stillEventName);

                                if (handler == null)
                                {
                                    handler = new Handler(Looper.getMainLooper());
                                }

                                // The follow-up report runs one second later on the main thread;
                                // the stored event is then cleared, so a given event is reported
                                // once.
                                handler.postDelayed(new DelayedThemeReport(this), 1000);
                                PreferenceStorage.putString("PREFERENCE_KEY_LAST_APPLY_SUCC_EVENT", "");
                            }
                        }
                    }
                }
            }
            else
            {
                // The lock feature is treated as enabled when the preference is absent.
                boolean lock = PreferenceStorage.getBoolean(service.getString(R.string.enable_lock_fun), true);
                Log.v("com.yy.only.LockScreen", "LockerService.onReceive enable lock = " + lock);
                if(lock)
                {
                    if (action.equals(Intent.ACTION_SCREEN_OFF))
                    {
                        Log.v("LockScreen", "LockerService: SCREEN_OFF");
                        // Same condition as tryLock; otherwise the lock is owed until an alarm
                        // ends.
                        if (!alarming && callState == TelephonyManager.CALL_STATE_IDLE)
                        {
                            tryLock();
                        }
                        else
                        {
                            setShouldDelayShow();
                        }
                    }
                    else if (action.equals(Intent.ACTION_SCREEN_ON))
                    {
                        LockController.getInstance().onScreenOn();
                    }
                    else if (action.equals("com.android.deskclock.ALARM_ALERT"))
                    {
                        // An alarm defers the lock even when a call is idle, since tryLock also
                        // checks alarming.
                        service.alarming = true;
                        setShouldDelayShow();
                    }
                    else if (action.equals("com.android.deskclock.ALARM_DISMISS") || action.equals("com.android.deskclock.ALARM_DONE"))
                    {
                        service.alarming = false;
                        // Clearing alarming before applyDelayedShow lets the owed lock go through
                        // if no call is active.
                        applyDelayedShow();
                    }
                    Log.v("com.yy.only.LockScreen", "LockerService.onReceive state:  alarming = " + service.alarming + ", callState = " + service.callState);
                }     
            }
        }
    }
}
