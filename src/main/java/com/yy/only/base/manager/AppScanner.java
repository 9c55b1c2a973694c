package com.yy.only.base.manager;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.yy.only.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

import rx.internal.a.bb;
import rx.schedulers.Schedulers;

public final class AppScanner {
    private static AppScanner instance;

    private AppScanner() {
    }

    /**
     * Lazy singleton without locking; meant for single-thread use, as two racing threads could
     * create two instances.
     */
    public static AppScanner getInstance() {
        if (instance == null) {
            instance = new AppScanner();
        }
        return instance;
    }

    public final rx.a_2<List<String>> scanRunningApps() {
        // Both branches produce a stream of package names that is later collected into one list.
        rx.a_2 obj;
        // From API 21 on the apps come from the usage statistics, before that from the running processes
        if (Build.VERSION.SDK_INT >= 21) {
            // Usage entries are sorted by foreground time, system apps are dropped, then each
            // entry becomes its package name.
            obj = rx.a_2.a(new UsageStatsLoader(this)).b(Schedulers.io())
                    .a(30L).b(new ListToObservableMapper(this))
                    .a(new NonSystemAppFilter(this))
                    .c(new UsageStatsPackageFunc(this))
                    .a(rx.internal.a.n.a());
        } else {
            obj = rx.a_2.a(new RunningAppLoader(this)).b(Schedulers.io())
                    .a(31L).b(new ListToObservableMapper2(this));
        }
        // bb is applied before collecting; the result is one list in emission order.
        return obj.a(new bb()).a(new NewListFactory2(this), new StringCollector(this));
    }

    public final rx.a_2<List<String>> scanAppPackages() {
        return rx.a_2.a(new InstalledPackagesLoader(this)).a(33L);
    }

    public final rx.a_2<List<AppInfo>> scanAppInfos() {
        return rx.a_2.a(new LaunchablePackagesLoader(this)).a(32L).b(new ListToObservableFunc(this))
                .c(new PackageToAppInfoFunc(this))
                .a(new NewListFactory(this), new AppInfoCollector(this))
                .c(new SortByLabelFunc(this));
    }

    /**
     * Saving runs on the io scheduler; the list is stored as JSON.
     */
    public final void saveShortcutApps(List<String> apps) {
        rx.a_2.a((Object) apps).a(new SaveShortcutAppsAction(this)).b(Schedulers.io()).a();
    }

    public static List<String> getCommonAppPackages() {
        String[] installedPackages = new String[]
                {"com.tencent.mobileqq", "com.tencent.mm", "com.sina.weibo",
                        "com.facebook.katana", "com.twitter.android", "com.primaverasound.lineapp.app"};
        String[] systemPackages = new String[]
                {"com.android.mms", "com.android.contacts", "com.android.browser"};
        ArrayList<String> obj = new ArrayList();
        int i = 0;
        // The bound 6 must equal installedPackages.length; adding an entry without changing it
        // skips that entry.
        while (i < 6) {
            String str = installedPackages[i];
            if (isAppInstalled(str)) {
                obj.add(str);
            }
            i++;
        }
        // System apps follow the common apps, so the result order is the order of both arrays.
        for (String str : systemPackages) {
            if (isAppInstalled(str)) {
                obj.add(str);
            }
        }
        return obj;
    }

    /**
     * Missing packages make getPackageInfo throw; that is read as not installed.
     */
    private static boolean isAppInstalled(String uri) {
        boolean z = false;
        PackageInfo packageInfo = null;
        try {
            packageInfo = BaseApplication.getInstance().getApplicationContext().getPackageManager().getPackageInfo(uri, 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        if (packageInfo != null) {
            z = true;
        }
        return z;
    }
}
