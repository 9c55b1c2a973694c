package com.yy.only.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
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

import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.yy.only.base.appicon.AppIconRequestHandler;
import com.yy.only.base.ad.provider.AdProvider;
import com.yy.only.base.config.ConfigManager;
import com.yy.only.base.manager.AdManager;
import com.yy.only.base.manager.WeatherLocationManager;
import com.yy.only.base.manager.NewsProvider;
import com.yy.only.base.manager.NoAdProvider;
import com.yy.only.base.manager.ThemeManager;
import com.yy.only.base.manager.ThemeSession;
import com.yy.only.base.report.EventReporter;
import com.yy.only.base.service.DaemonService;
import com.yy.only.base.service.FakeService;
import com.yy.only.base.service.JobScedulerService;
import com.yy.only.base.service.LockerService;
import com.yy.only.base.storage.PreferenceUtils;
import com.yy.only.base.utils.AppUtil;
import com.yy.only.base.utils.LanguageUtil;
import com.yy.only.base.utils.NetroidManager;
import com.yy.only.base.utils.StoragePaths;
import com.yy.only.base.utils.WeatherUtil;
import com.yy.only.location.AddressLocator;
import com.yy.only.location.LocationContextHolder;
import com.yy.only.news.YouliaoNewsManager;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Process-wide state: the single instance, the main handler, the news provider, the theme session
 * and the keyguard lock. The setup in onCreate runs only in the main process.
 */
public class BaseApplication extends Application {
    private static BaseApplication instance;
    private static boolean newlyInstalled = false;
    
    private final NoAdProvider adProvider = new NoAdProvider();
    private NewsProvider newsProvider;
    private ThemeSession themeSession;

    private Activity currentActivity = null;    
    /**
     * Kept across calls, because reenableKeyguard only undoes a disable made through the same lock
     * object.
     */
    KeyguardManager.KeyguardLock keyguardLock;
    private Handler mainHandler;
    private Thread mainThread;

    public final Handler getMainHandler() {
        return mainHandler;
    }

    public final Handler getHandler() {
        return mainHandler;
    }

    public BaseApplication() {
        Log.i("com.yy.only.LockScreen", "BaseApplication()");
        // Set in the constructor, before onCreate, so getInstance works for code the framework
        // runs before onCreate.
        instance = this;
    }
    
    public final Activity getCurrentActivity() {
        return currentActivity;
    }

    public final void setCurrentActivity(Activity currentActivity) {
        this.currentActivity = currentActivity;
    }
    
    /**
     * Returns "" when this pid is not among the running processes.
     */
    private String getCurrentProcessName() {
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
    
    public static BaseApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public final AdProvider getAdProvider() {
        return adProvider;
    }

    public final NoAdProvider getAdManagerFactory() {
        return adProvider;
    }

    /**
     * The ad SDK of this build serves no ads, so there is no ad manager and initAds makes none.
     */
    public final AdManager getAdManager() {
        return null;
    }

    public final void initAds() {
    }

    public final NewsProvider getNewsProvider() {
        return newsProvider;
    }

    public final ThemeSession getThemeSession() {
        // Created on the first call and then kept for the life of the process.
        if (themeSession == null) {
            themeSession = new ThemeSession();
        }
        return themeSession;
    }

    public final String getAppLanguage() {
        return LanguageUtil.getLanguage();
    }

    public final void updateWeather() {
        WeatherUtil.requestWeather(null);
    }
    
    /**
     * 是否需要禁用系统锁
     */
    public final boolean isKeyguardDismissEnabled() {
        String enableLock = "";
        try {
            enableLock = getString(R.string.enable_lock_fun);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both preferences default to true, so the system lock is disabled unless the user turns
        // that off. It is never disabled while no theme is set (NO_THEME_ID).
        return PreferenceUtils.getBoolean("PREFERENCE_AUTO_DISABLE_SYSTEM_LOCK", true) && PreferenceUtils.getBoolean(enableLock, true) && !ThemeManager.getCurrentThemeId().equals("NO_THEME_ID");
    }
    
    public final void refreshLockState() {
        if (isKeyguardDismissEnabled()) {
            Log.v("com.yy.only.LockScreen", "BaseApplication.refreshLockState, keyguard disable");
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
            Log.v("com.yy.only.LockScreen", "BaseApplication.refreshLockState, keyguard enable");
            // Nothing to re-enable if the keyguard was never disabled in this process.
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
        // Falls back to "default" when the channel cannot be read.
        String channel = "default";
        try {
            channel = AppUtil.getChannel();
        } catch (Exception e) {
            
        }
        return channel;
    }
    
    @Override
    public void onCreate() {
        super.onCreate();
        mainThread = Thread.currentThread();
        // Bound to the main looper, so posted work runs on the UI thread whichever thread posts
        // it.
        mainHandler = new Handler(Looper.getMainLooper());
        Log.v("com.yy.only.LockScreen", "BaseApplication.onCreate, process launch: " + getCurrentProcessName());
        // Services in other processes create this Application too. Only the process named like the
        // package runs the setup below.
        if (getCurrentProcessName().equals(getPackageName())) {
    	    NetroidManager.init(this);
    	    try {
    	        // "pname:" icon URIs of the shortcut and notification app lists load through this handler
    	        Picasso.setSingletonInstance(new Picasso.Builder(this).addRequestHandler(new AppIconRequestHandler(this)).build());
    	    } catch (IllegalStateException alreadySet) {
    	        // a second Application in the same process (tests) keeps the first instance
    	    }
    	    try {
    	        ConfigManager.getInstance().init();
    	    } catch (PackageManager.NameNotFoundException e) {
    	        e.printStackTrace();
    	    }
    	    MobclickAgent.setDebugMode(false);
    	    MobclickAgent.setCatchUncaughtExceptions(true);
    	    MobclickAgent.updateOnlineConfig(this);
    	    MobclickAgent.openActivityDurationTrack(false);
            MobclickAgent.onEvent(this, "app_launch");
    	    try {
                // Throws when the push library is absent, which sends control to the catch below
                // before init is tried.
                Class.forName("cn.jpush.android.service.PushProtocol");
                JPushInterface.init(this);
                JPushInterface.setDebugMode(false);
                Set<String> tags = new HashSet<String>();
                String rawVersion = AppUtil.getVersionName();
                if (!TextUtils.isEmpty(rawVersion)) {
                    // Dots become underscores. For example, version 2.3.1 gives the tag "v2_3_1".
                    tags.add("v" + rawVersion.replace('.', '_'));
                }
                tags.add("channel_" + getChannel());
                tags.add("lang_" + LanguageUtil.getLanguage());
                JPushInterface.setTags(this, tags, null);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                HashMap<String, String> param = new HashMap<String, String>();
                try {
                    param.put("device_model", Build.MODEL);
                    param.put("system_version", Build.VERSION.RELEASE);
                    PackageManager packageManager = getPackageManager();
                    ComponentName componentName = new ComponentName(this, "cn.jpush.android.service.PushService");
                    // Without a working push library, its service and receiver are disabled so the
                    // system does not start them. DONT_KILL_APP keeps this process alive.
                    packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
                    componentName = new ComponentName(getPackageName(), getPackageName() + ".push.PushMessageReceiver");
                    packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                EventReporter.reportEvent("jpush_init_error", param);
            }
    	    StoragePaths.createDirectories();
    	    // Reset on every start of the main process, so these flags hold only for one process
    	    // lifetime.
    	    PreferenceUtils.putBoolean("PREFERENCE_DID_REPORT_LAUNCH", false);
    	    PreferenceUtils.putBoolean("PREFERENCE_DID_SET_SERVICE_FOREGROUND", false);
    	    String oldVerison = PreferenceUtils.getString("PREFERENCE_KEY_VERSION", "");
    	    String newVersion = AppUtil.getVersionName();
    	    // Any change of version name, up or down, resets the dialog counters and the cached
    	    // recommend lists.
    	    if (newVersion.compareTo(oldVerison) != 0) {
    	        PreferenceUtils.putString("PREFERENCE_KEY_VERSION", newVersion);
    	        PreferenceUtils.putLong("PREFERENCE_KEY_DIY_SUCCESS_TIMES", 0L);
    	        PreferenceUtils.putLong("PREFERENCE_KEY_SHOW_ACTION_DIALOG_TIMES", 0L);
    	        PreferenceUtils.putLong("PREFERENCE_KEY_LAST_SHOW_ACTION_DIALOG_DATE", 0L);
                PreferenceUtils.putString("KEY_RECOMMEND_LIST-1", "");
                PreferenceUtils.putString("KEY_RECOMMEND_LIST8", "");
                PreferenceUtils.putString("KEY_RECOMMEND_LIST16", "");
                PreferenceUtils.putString("KEY_RECOMMEND_LIST32", "");
                PreferenceUtils.putString("KEY_RECOMMEND_LIST64", "");
                PreferenceUtils.putString("KEY_RECOMMEND_LIST128", "");
                PreferenceUtils.putString("KEY_RECOMMEND_LIST1024", "");
                PreferenceUtils.putString("KEY_RECOMMEND_LIST2048", "");
    	        PreferenceUtils.putBoolean("PREFS_KEY_DID_CLICK_SETTING_FOR_COMPATIBILITY_HINT", false);
            }
    	    // True only on the first launch after install. The flag is cleared at once, so later
    	    // launches read false.
    	    newlyInstalled = PreferenceUtils.getBoolean("PREFS_KEY_NEWLY_INSTALL_FLAG", true);
            if (newlyInstalled) {
                PreferenceUtils.putBoolean("PREFS_KEY_NEWLY_INSTALL_FLAG", false);
            }
    	    NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    	    if (manager != null) {
    	        // Cancelled before FakeService is started again below.
    	        manager.cancel(FakeService.NOTIFICATION_ID);
    	    }        
            // Applies the stored keyguard setting as soon as the process starts.
            refreshLockState();        
            if (AppUtil.isNewUser()) {
                    Map<String, String> dic = new HashMap<String, String>();
                    try {
                        dic.put("app_package_id", instance.getPackageName());
                        dic.put("device_model", Build.MODEL);
                        dic.put("system_version", Build.VERSION.RELEASE);
                        dic.put("root_flag", AppUtil.isRooted() ? "ROOT" : "NOT_ROOT");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    MobclickAgent.onEvent(instance, "new_user", dic);

                HashMap<String, String> param = new HashMap<String, String>();
                try {
                    param.put("device_model", Build.MODEL);
                    param.put("system_version", Build.VERSION.RELEASE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Root is reported as the value 1, otherwise 0.
                EventReporter.reportEventValue("user_is_root", AppUtil.isRooted() ? 1 : 0, param);
            }
    	    startService(new Intent(this, FakeService.class));
            startService(new Intent(this, DaemonService.class));
            WeatherLocationManager.getInstance().init(new LocationContextHolder(this), new AddressLocator(this));
            // Created only in the main process, so getNewsProvider returns null in the others.
            newsProvider = new YouliaoNewsManager();
            newsProvider.init(this);
            // The lock service is started, in the foreground, only while a theme is chosen.
            if (!ThemeManager.getCurrentThemeId().equals("NO_THEME_ID")) {
                Intent lock = new Intent(this, LockerService.class);
                lock.putExtra(LockerService.EXTRA_START_FOREGROUND, true);
                startService(lock);
            }
            if (Build.VERSION.SDK_INT >= 21) {
                // Scheduling with id 1 again replaces the earlier job, so each launch leaves a
                // single job. 15 * 60 * 1000 = 900000 ms is the shortest period JobScheduler
                // allows.
                JobInfo job = new JobInfo.Builder(1, new ComponentName(this, JobScedulerService.class))
                        .setPeriodic(15 * 60 * 1000L).build();
                ((JobScheduler) getSystemService(JOB_SCHEDULER_SERVICE)).schedule(job);
            }
    	}
    }
    
    @Override
    public void onLowMemory() {
    	super.onLowMemory();
    }
}
