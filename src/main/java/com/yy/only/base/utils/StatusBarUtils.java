package com.yy.only.base.utils;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

public final class StatusBarUtils {
    /**
     * Only from Lollipop on; older systems keep their status bar.
     */
    public static void setStatusBarColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= 21) {
            // The window must draw its system bar background for setStatusBarColor to take effect,
            // so the flag is set first.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(color);
        }
    }
}
