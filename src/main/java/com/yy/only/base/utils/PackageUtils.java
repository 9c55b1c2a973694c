/*
 * Queries the application's PackageManager about other installed packages by name.
 */
package com.yy.only.base.utils;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.yy.only.base.BaseApplication;

public final class PackageUtils
{
  public static boolean isPackageInstalled(String pkgName) {
        PackageManager packageManager = BaseApplication.getInstance().getPackageManager();
        ApplicationInfo appInfo;

        try {
            // A missing package surfaces as NameNotFoundException, which is mapped to false.
            appInfo = packageManager.getApplicationInfo(pkgName, PackageManager.GET_META_DATA);
            return appInfo != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static Drawable getAppIcon(String pkgName) {
        Drawable icon = null;
        try {
            PackageManager packageManager = BaseApplication.getInstance().getPackageManager();
            ApplicationInfo appInfo = packageManager.getApplicationInfo(pkgName, 0);
            icon = appInfo.loadIcon(packageManager);
        } catch (PackageManager.NameNotFoundException e) {
            // For an unknown package the failure is logged and null is returned.
            e.printStackTrace();
        }
        return icon;
    }
}
