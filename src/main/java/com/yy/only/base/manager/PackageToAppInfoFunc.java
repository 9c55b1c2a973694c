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
        // On a missing package the returned AppInfo has no name or label set.
        String str = (String) pkg;
        PackageManager packageManager = BaseApplication.getInstance().getPackageManager();
        AppInfo appInfo = new AppInfo();
        try {
            // Flag 128 asks for metadata along with the application info.
            String charSequence = packageManager.getApplicationLabel(packageManager.getApplicationInfo(str, 128))
                    .toString();
            appInfo.packageName = str;
            appInfo.label = charSequence;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return appInfo;
    }
}
