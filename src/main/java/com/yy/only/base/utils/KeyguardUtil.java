/*
 * Dismisses the system keyguard using a KeyguardLock that is created lazily and shared with
 * KeyguardSubscriber. Each call first cancels any earlier repeat loop. On API 16 and above, the
 * keyguard is disabled repeatedly for about two seconds from a new thread, but only when it is
 * locked and not secure. On older versions it is disabled once directly. prepareWindowManager
 * reflectively calls WindowManagerGlobal.getWindowManagerService on API 18 to 25 before each
 * repeated disable.
 */
package com.yy.only.base.utils;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.Build;

import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;

@SuppressWarnings("deprecation")
public final class KeyguardUtil {
    static KeyguardManager.KeyguardLock keyguardLock = null;
    private static KeyguardManager keyguardManager = null;
    private static Subscription subscription;

    public static void dismissKeyguard(Context context) {
        try {
            // Both statics are recreated together if either is missing, so the lock always comes
            // from the manager stored alongside it.
            if (KeyguardUtil.keyguardManager == null || KeyguardUtil.keyguardLock == null) {
                KeyguardUtil.keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
                KeyguardUtil.keyguardLock = KeyguardUtil.keyguardManager.newKeyguardLock("OnlyLock");
            }

            // Cancelling the previous loop keeps two subscribers from disabling the keyguard at
            // the same time.
            if (subscription != null && !subscription.isUnsubscribed()) {
                DebugLog.info("KeyguardUtil", "unsubscribe");
                subscription.unsubscribe();
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                if (!KeyguardUtil.keyguardManager.isKeyguardSecure() && KeyguardUtil.keyguardManager.isKeyguardLocked()) {
                    subscription = Observable.interval(100L, TimeUnit.MILLISECONDS, Schedulers.newThread()).subscribe(new KeyguardSubscriber());
                }
            } else {
                KeyguardUtil.keyguardLock.disableKeyguard();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void prepareWindowManager() {
        if (Build.VERSION.SDK_INT >= 18 && Build.VERSION.SDK_INT <= 25) {
            try {
                Class<?> globalClass = Class.forName("android.view.WindowManagerGlobal");
                Method service = globalClass.getMethod("getWindowManagerService");
                // getWindowManagerService is static, so the receiver argument is ignored; the
                // result is discarded and the call is made only for its effect inside
                // WindowManagerGlobal.
                service.invoke(globalClass);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
