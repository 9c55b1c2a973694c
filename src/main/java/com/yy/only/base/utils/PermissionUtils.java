/*
 * Checks and requests Android permissions and special accesses: runtime permissions, drawing over
 * other apps, notification listener and accessibility service state, and usage-stats access. The
 * checks read system settings or app ops and return booleans. The request methods do not prompt
 * directly; they open MaskActivity's guide over the matching system settings screen and return at
 * once.
 */
package com.yy.only.base.utils;

import android.app.AppOpsManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.yy.only.base.BaseApplication;
import com.yy.only.base.R;
import com.yy.only.base.activity.MaskActivity;

import java.lang.reflect.Method;

public final class PermissionUtils {
    /**
     * Stops at the first denied permission; an empty argument list yields false.
     */
    public static boolean isAnyPermissionDenied(String... permissions) {
        boolean result = false;
        for (String permission : permissions) {
            if (isPermissionDenied(permission)) {
                result = true;
                break;
            }
        }
        return result;
    }

    public static boolean isPermissionDenied(String permission) {
        // Uses the application context, so it can be called without an Activity.
        return ContextCompat.checkSelfPermission(BaseApplication.getInstance().getApplicationContext(), permission) == PackageManager.PERMISSION_DENIED;
    }

    public static boolean canDrawOverlays(Context context) {
        boolean result = false;
        // From Android M the platform check is used directly. Older releases reflect on
        // AppOpsManager.checkOp(int, int, String).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            result = Settings.canDrawOverlays(context);
        } else {
            try {
                Object appOps = context.getSystemService(Context.APP_OPS_SERVICE);
                if (appOps == null) {
                    return false;
                }
                Class appOpsClass = appOps.getClass();
                Class[] paramTypes = new Class[3];
                paramTypes[0] = Integer.TYPE;
                paramTypes[1] = Integer.TYPE;
                paramTypes[2] = String.class;
                Method checkOp = appOpsClass.getMethod("checkOp", paramTypes);
                if (checkOp == null) {
                    return false;
                }
                Object[] args = new Object[3];
                // 24 is the app op for drawing over other apps
                args[0] = Integer.valueOf(24);
                // Outside an incoming binder call this is the app's own uid.
                args[1] = Integer.valueOf(Binder.getCallingUid());
                args[2] = context.getPackageName();
                int mode = (Integer) checkOp.invoke(appOps, args);
                result = mode == AppOpsManager.MODE_ALLOWED;
            } catch (Exception ex) {
                // Any reflection or invocation failure is logged and leaves result false.
                ex.printStackTrace();
            }
        }
        return result;
    }


    public static boolean isNotificationListenerEnabled(Context context) {
        String pkgName = context.getPackageName();
        final String flat;
        // Before JELLY_BEAN_MR2 the accessibility services list is read in place of the
        // notification listener list.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            flat = "enabled_notification_listeners";
        } else {
            flat = Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES;
        }
        final String names = Settings.Secure.getString(context.getContentResolver(), flat);
        if (!TextUtils.isEmpty(names)) {
            // The setting is a colon-separated list of package/class names, and only the part
            // before "/" must equal this package. For package "p.q", "p.q/p.q.Svc" matches but
            // "p.q.r/X" does not.
            final String[] components = names.split(":");
            for (String component : components) {
                if (!TextUtils.isEmpty(component)) {
                    String[] componentName = component.split("/");
                    if (componentName != null && componentName.length > 0 && componentName[0].equals(pkgName)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static boolean hasUsageStatsPermission(Context context) {
        boolean currentAPIVersion = true;
        // Below LOLLIPOP the check is skipped and access is reported as granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                    android.os.Process.myUid(), context.getPackageName());
            // Only MODE_ALLOWED counts; MODE_DEFAULT and MODE_IGNORED report no access.
            if (mode == AppOpsManager.MODE_ALLOWED) {
                currentAPIVersion = true;
            } else {
                currentAPIVersion = false;
            }

        }
        return currentAPIVersion;
    }

    /**
     * Returns whether access is already granted. When it is not, it shows the guide over the usage
     * access settings and still returns false, without waiting for the user.
     */
    public static boolean requestUsageAccess(Context context) {
        boolean hasPermission = hasUsageStatsPermission(context);
        if (!hasPermission) {
            Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
            String title = context.getString(R.string.need_to_open_info_permission);
            String info = AppUtil.getStringWithAppName(context, R.string.find_out_the_locker_and_check_the_service);
            MaskActivity.showMaskGuide(context, title, info, intent);
        }
        return hasPermission;
    }

    /**
     * Always shows the guide over the accessibility settings. It returns false only if that throws
     * ActivityNotFoundException.
     */
    public static boolean requestAccessibilityService(Context context) {
        boolean result = true;
        try {
            Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
            String title = context.getString(R.string.open_assist_permission);
            String info = AppUtil.getStringWithAppName(context, R.string.find_out_the_locker_and_check_the_service);
            // On Flyme the guide shows its own instruction text.
            if (RomUtils.isFlyme()) {
                info = AppUtil.getStringWithAppName(context, R.string.meizu_check_the_service);
            }

            MaskActivity.showMaskGuide(context, title, info, intent);
        } catch (ActivityNotFoundException ex) {
            ex.printStackTrace();
            result = false;
        }
        return result;
    }

    public static boolean isAccessibilityServiceEnabled(Context context) {
        int enabled = 0;
        // A missing setting leaves enabled at 0, which reports the service as off.
        try {
            enabled = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED);
        } catch (Settings.SettingNotFoundException e) {
        }
        final TextUtils.SimpleStringSplitter mStringColonSplitter = new TextUtils.SimpleStringSplitter(':');
        if (enabled == 1) {
            String settingValue = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
            if (settingValue != null) {
                mStringColonSplitter.setString(settingValue);
                while (mStringColonSplitter.hasNext()) {
                    String componentNameString = mStringColonSplitter.next();
                    // Both checks are substring matches on each colon-separated entry, so an entry
                    // must contain this package name and accessibility.MyABService.
                    if (componentNameString.contains(context.getPackageName()) && componentNameString.contains("accessibility.MyABService")) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

}
