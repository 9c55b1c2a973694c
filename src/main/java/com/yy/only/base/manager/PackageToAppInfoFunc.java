/*
 * Map step that builds an AppInfo holding the package name and its user-visible label for one
 * package name.
 */
package com.yy.only.base.manager;

import android.content.pm.PackageManager;

import com.yy.only.base.BaseApplication;

final class PackageToAppInfoFunc implements rx.functions.Func1 {

    final AppScanner appScanner;

    PackageToAppInfoFunc(AppScanner base) {
        appScanner = base;
    }

    @Override
    public final Object call(Object pkg) {
        String packageName = (String) pkg;
        PackageManager packageManager = BaseApplication.getInstance().getPackageManager();
        AppInfo appInfo = new AppInfo();
        // If the package is not found, an AppInfo is still returned, with packageName and label
        // left at their defaults, and it goes on into the collected list.
        try {
            String label = packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA))
                    .toString();
            appInfo.packageName = packageName;
            appInfo.label = label;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return appInfo;
    }
}
