/*
 * Singleton that builds RxJava pipelines over the package manager: recently used or running
 * non-system apps, installed packages, and launchable apps as AppInfo sorted by label. Each
 * pipeline is cold, so nothing runs until a caller subscribes, and only scanRunningApps and
 * saveShortcutApps set the io scheduler. saveShortcutApps subscribes itself and writes the list as
 * JSON to preferences in the background, while getCommonAppPackages checks a fixed set of packages
 * synchronously on the calling thread.
 */
package com.yy.only.base.manager;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.yy.only.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

import rx.schedulers.Schedulers;

public final class AppScanner {
    private static AppScanner instance;

    private AppScanner() {
    }

    public static AppScanner getInstance() {
        if (instance == null) {
            instance = new AppScanner();
        }
        return instance;
    }

    public final rx.Observable<List<String>> scanRunningApps() {
        rx.Observable packageNames;
        // From API 21 on the apps come from the usage statistics, before that from the running processes
        if (Build.VERSION.SDK_INT >= 21) {
            // Usage stats are flattened, system apps dropped, reduced to package names and
            // de-duplicated, since the same package can appear in more than one stats entry.
            packageNames = rx.Observable.create(new UsageStatsLoader(this)).subscribeOn(Schedulers.io())
                    .flatMap(new ListToObservableMapper(this))
                    .filter(new NonSystemAppFilter(this))
                    .map(new UsageStatsPackageFunc(this))
                    .distinct();
        } else {
            // RunningAppLoader already drops system apps and emits one list, flattened here into
            // single names.
            packageNames = rx.Observable.create(new RunningAppLoader(this)).subscribeOn(Schedulers.io())
                    .flatMap(new PackageNameListMapper(this));
        }
        // serialize is applied before collecting; the result is one list in emission order.
        return packageNames.serialize().collect(new PackageNameListFactory(this), new StringCollector(this));
    }

    public final rx.Observable<List<String>> scanAppPackages() {
        // No scheduler is set, so the loader runs on the thread that subscribes.
        return rx.Observable.create(new InstalledPackagesLoader(this));
    }

    public final rx.Observable<List<AppInfo>> scanAppInfos() {
        // Launchable package names are flattened, each turned into an AppInfo, gathered into one
        // new list and then sorted by label.
        return rx.Observable.create(new LaunchablePackagesLoader(this)).flatMap(new ListToObservableFunc(this))
                .map(new PackageToAppInfoFunc(this))
                .collect(new NewListFactory(this), new AppInfoCollector(this))
                .map(new SortByLabelFunc(this));
    }

    public final void saveShortcutApps(List<String> apps) {
        // The write happens on the io scheduler, and nothing is handed back to the caller.
        rx.Observable.just((Object) apps).doOnNext(new SaveShortcutAppsAction(this)).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Returns the fixed candidates that are installed: the six third-party packages first, then
     * the three system ones, each group in array order.
     */
    public static List<String> getCommonAppPackages() {
        String[] installedPackages = new String[]
                {"com.tencent.mobileqq", "com.tencent.mm", "com.sina.weibo",
                        "com.facebook.katana", "com.twitter.android", "com.primaverasound.lineapp.app"};
        String[] systemPackages = new String[]
                {"com.android.mms", "com.android.contacts", "com.android.browser"};
        ArrayList<String> packages = new ArrayList();
        int i = 0;
        // The bound 6 matches the length of installedPackages; adding entries to that array means
        // changing this bound too.
        while (i < 6) {
            String packageName = installedPackages[i];
            if (isAppInstalled(packageName)) {
                packages.add(packageName);
            }
            i++;
        }
        for (String packageName : systemPackages) {
            if (isAppInstalled(packageName)) {
                packages.add(packageName);
            }
        }
        return packages;
    }

    /**
     * A package counts as installed when getPackageInfo returns it; NameNotFoundException leaves
     * the result false.
     */
    private static boolean isAppInstalled(String uri) {
        boolean installed = false;
        PackageInfo packageInfo = null;
        try {
            packageInfo = BaseApplication.getInstance().getApplicationContext().getPackageManager().getPackageInfo(uri, 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        if (packageInfo != null) {
            installed = true;
        }
        return installed;
    }
}
