package com.yy.only.common;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.umeng.analytics.MobclickAgent;
import com.yy.only.theme.ThemeManager;
import com.yy.only.notification.ActionNotifier;
import com.yy.only.notification.LockNotifier;
import com.yy.only.report.EventReporter;
import com.yy.only.safe1.R;
import com.yy.only.service.DaemonService;
import com.yy.only.service.FakeService;
import com.yy.only.storage.PreferenceStorage;
import com.yy.only.utils.AppState;
import com.yy.only.utils.Bootstrap;
import com.yy.only.utils.ChannelUtils;
import com.yy.only.utils.DebugLog;
import com.yy.only.utils.DownloadUtils;
import com.yy.only.utils.FileUtils;
import com.yy.only.utils.LanguageUtils;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class OnlyApplication extends Application {
    private static OnlyApplication instance;
    private static boolean newlyInstalled = false;
    
    private AppState appState;
    
    private Activity currentActivity = null;    
    KeyguardManager.KeyguardLock keyguardLock;
    private Handler mainHandler;
    private Thread mainThread;

    public final Handler getMainHandler() {
        return mainHandler;
    }

    public OnlyApplication() {
        Log.i("com.yy.only.LockScreen", "OnlyApplication()");
        DebugLog.startTiming("LaunchTime");
        if (instance == null) {
        	instance = this;
        }
        appState = new AppState();
        DebugLog.stopTiming();
    }
    
    public final Activity getCurrentActivity() {
        return currentActivity;
    }

    public final void setCurrentActivity(Activity currentActivity) {
        this.currentActivity = currentActivity;
    }
    
    private String getProcessName() {
    	int pid = android.os.Process.myPid();    
    	String processName = "";  
    	ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
    	for (RunningAppProcessInfo process : manager.getRunningAppProcesses()) {    
    		if (process.pid == pid) {    
    			processName = process.processName;    
    			return processName;
    		}    
    	}
    	return processName;
    }
    
    public static OnlyApplication getInstance() {
        return instance;
    }
    
    public final AppState getAppState() {
        return appState;
    }
    
    /**
     * 是否需要禁用系统锁
     */
    public final boolean shouldDisableSystemLock() {
        String enableLock = "";
        try {
            enableLock = getString(R.string.enable_lock_fun);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return PreferenceStorage.getBoolean("PREFERENCE_AUTO_DISABLE_SYSTEM_LOCK", true) && PreferenceStorage.getBoolean(enableLock, true) && !ThemeManager.getCurrentThemeId().equals("NO_THEME_ID");
    }
    
    public final void setKeyguard() {
        if (shouldDisableSystemLock()) {
            Log.v("com.yy.only.LockScreen", "OnlyApplication.setKeyguard, keyguard disable");
            try {
                if (keyguardLock == null) {
                    KeyguardManager manager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
                    keyguardLock = manager.newKeyguardLock("Only");
                }
                keyguardLock.disableKeyguard();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Log.v("com.yy.only.LockScreen", "OnlyApplication.setKeyguard, keyguard enable");
            if (keyguardLock != null) {
                try {
                    keyguardLock.reenableKeyguard();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
    
    private static String getChannel() {
        String channel = "default";
        try {
            channel = ChannelUtils.getChannel();
        } catch (Exception e) {
            
        }
        return channel;
    }
    
    @Override
    public void onCreate() {
        super.onCreate();
        mainThread = Thread.currentThread();
        mainHandler = new Handler(Looper.getMainLooper());
        Log.v("com.yy.only.LockScreen", "OnlyApplication.onCreate, process launch: " + getProcessName());
        if (getProcessName().equals(getPackageName())) {
    	    DownloadUtils.init(this);
    	    MobclickAgent.setDebugMode(false);
    	    MobclickAgent.setCatchUncaughtExceptions(true);
    	    MobclickAgent.updateOnlineConfig(this);
    	    MobclickAgent.openActivityDurationTrack(false);
            MobclickAgent.onEvent(this, "app_launch");
    	    try {
                Class.forName("cn.jpush.android.service.PushProtocol");
                JPushInterface.init(this);
                JPushInterface.setDebugMode(false);
                Set<String> tags = new HashSet<String>();
                String rawVersion = ChannelUtils.getVersionName();
                if (!TextUtils.isEmpty(rawVersion)) {
                    tags.add("v" + rawVersion.replace('.', '_'));
                }
                tags.add("channel_" + getChannel());
                tags.add("lang_" + LanguageUtils.getLanguage());
                JPushInterface.setTags(this, tags, null);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                HashMap<String, String> param = new HashMap<String, String>();
                try {
                    param.put("device_model", Build.MODEL);
                    param.put("system_version", Build.VERSION.RELEASE);
                    PackageManager packageManager = getPackageManager();
                    ComponentName componentName = new ComponentName(this, "cn.jpush.android.service.PushService");
                    packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
                    componentName = new ComponentName(getPackageName(), getPackageName() + ".push.PushMessageReceiver");
                    packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                EventReporter.reportEvent("jpush_init_error", param);
            }
    	    Bootstrap.init(this);
    	    PreferenceStorage.putBoolean("PREFERENCE_DID_REPORT_LAUNCH", false);
    	    PreferenceStorage.putBoolean("PREFERENCE_DID_SET_SERVICE_FOREGROUND", false);
    	    String oldVerison = PreferenceStorage.getString("PREFERENCE_KEY_VERSION", "");
    	    String newVersion = ChannelUtils.getVersionName();
    	    if (newVersion.compareTo(oldVerison) != 0) {
    	        PreferenceStorage.putString("PREFERENCE_KEY_VERSION", newVersion);
    	        PreferenceStorage.putLong("PREFERENCE_KEY_DIY_SUCCESS_TIMES", 0L);
    	        PreferenceStorage.putLong("PREFERENCE_KEY_SHOW_ACTION_DIALOG_TIMES", 0L);
    	        PreferenceStorage.putLong("PREFERENCE_KEY_LAST_SHOW_ACTION_DIALOG_DATE", 0L);
                PreferenceStorage.putString("KEY_RECOMMEND_LIST-1", "");
                PreferenceStorage.putString("KEY_RECOMMEND_LIST8", "");
                PreferenceStorage.putString("KEY_RECOMMEND_LIST16", "");
                PreferenceStorage.putString("KEY_RECOMMEND_LIST32", "");
                PreferenceStorage.putString("KEY_RECOMMEND_LIST64", "");
                PreferenceStorage.putString("KEY_RECOMMEND_LIST128", "");
                PreferenceStorage.putString("KEY_RECOMMEND_LIST1024", "");
                PreferenceStorage.putString("KEY_RECOMMEND_LIST2048", "");
    	        PreferenceStorage.putBoolean("PREFS_KEY_DID_CLICK_SETTING_FOR_COMPATIBILITY_HINT", false);
            }
    	    newlyInstalled = PreferenceStorage.getBoolean("PREFS_KEY_NEWLY_INSTALL_FLAG", true);
            if (newlyInstalled) {
                PreferenceStorage.putBoolean("PREFS_KEY_NEWLY_INSTALL_FLAG", false);
            }
    	    FileUtils.deleteDir(FileUtils.getTempDir());
    	    NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    	    if (manager != null) {
    	        manager.cancel(FakeService.NOTIFICATION_ID);
    	    }        
            setKeyguard();        
            if (!ChannelUtils.hasLaunchedBefore()) {
                if (!ChannelUtils.isExistingUser()) {
                    Map<String, String> dic = new HashMap<String, String>();
                    try {
                        dic.put("app_package_id", instance.getPackageName());
                        dic.put("device_model", Build.MODEL);
                        dic.put("system_version", Build.VERSION.RELEASE);
                        dic.put("root_flag", ChannelUtils.isRooted() ? "ROOT" : "NOT_ROOT");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    MobclickAgent.onEvent(instance, "new_user", dic);
                    File poolDir = new File(FileUtils.getPoolDir());
                    if(!poolDir.exists()) {
                        poolDir.mkdirs();
                    }
                }

                HashMap<String, String> param = new HashMap<String, String>();
                try {
                    param.put("device_model", Build.MODEL);
                    param.put("system_version", Build.VERSION.RELEASE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                EventReporter.reportValue("user_is_root", ChannelUtils.isRooted() ? 1 : 0, param);
            }
    	    startService(new Intent(this, FakeService.class));
            startService(new Intent(this, DaemonService.class));
            LockNotifier.getInstance().start();
            ActionNotifier.getInstance().start();
    	}
    }
    
    @Override
    public void onTerminate() {
    	super.onTerminate();
        LockNotifier.getInstance().stop();
        ActionNotifier.getInstance().stop();
    }
    
    @Override
    public void onLowMemory() {
    	super.onLowMemory();
    }
}
