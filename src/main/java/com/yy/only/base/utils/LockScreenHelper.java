/*
 * Static helpers for the lock service and the device keyguard. One starts LockerService with a
 * lock action. The other reports whether the system keyguard is secured, using KeyguardManager on
 * API 16 and later and reflection on older releases.
 */
package com.yy.only.base.utils;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.yy.only.base.BaseApplication;
import com.yy.only.base.service.LockerService;

public final class LockScreenHelper {
    public static void startLockService(Activity activity) {
        Intent intent = new Intent(activity, LockerService.class);
        intent.setAction("com.yy.only.ACTION_LOCK");
        // The finish-on-unlock extra is set to false for locks started from an activity.
        intent.putExtra(LockerService.EXTRA_FINISH_ON_UNLOCK, false);
        activity.startService(intent);
    }

    public static boolean isSecure() {
        // API 16 and later ask KeyguardManager.isKeyguardSecure directly. Older releases go
        // through reflection.
        return Build.VERSION.SDK_INT < 16 ? LockScreenHelper.isSecureByReflection() : ((KeyguardManager) BaseApplication.getInstance().getSystemService(Context.KEYGUARD_SERVICE)).isKeyguardSecure();
    }

    /**
     * Any failure in the reflective lookup, such as a missing class or method, makes this report
     * false (not secure).
     */
    private static boolean isSecureByReflection() {
        boolean secure = false;
        try {
            Class<?> lockPatternUtilsClass = Class.forName("com.android.internal.widget.LockPatternUtils");
            Object lockPatternUtils = lockPatternUtilsClass.getConstructor(Context.class).newInstance(BaseApplication.getInstance());
            secure = (Boolean) lockPatternUtilsClass.getMethod("isSecure").invoke(lockPatternUtils);
            return secure;
        } catch (Exception exception) {
            return secure;
        }
    }
}
