/*
 * Reports screen size in pixels, converts dp and sp to pixels, and looks up the status bar height.
 * Everything comes from the application's resources or window manager, so no Activity is needed.
 */
package com.yy.only.base.utils;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.yy.only.base.BaseApplication;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ScreenUtils {
    /**
     * Writes the full display width into sizes[0] and the height into sizes[1]; getRealMetrics
     * reports the whole display size.
     */
    private static void fillRealSize(int[] sizes) throws NoSuchMethodException {
        final DisplayMetrics metrics = new DisplayMetrics();
        final WindowManager windowManager = (WindowManager) BaseApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
        final Display display = windowManager.getDefaultDisplay();
        int x = 0, y = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            display.getRealMetrics(metrics);
            x = metrics.widthPixels;
            y = metrics.heightPixels;
        } else {
            // Older releases look up these Display methods by name. A missing method throws to the
            // caller, which falls back to resource metrics; a failed invoke leaves both sizes at
            // 0.
            Method m = Display.class.getMethod("getRawHeight");
            Method r = Display.class.getMethod("getRawWidth");
            try {
                x = ((Integer) r.invoke(display));
                y = ((Integer) m.invoke(display));
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        sizes[0] = x;
        sizes[1] = y;
    }

    public static int getScreenWidth() {
        // Below KITKAT, or if the real-size lookup throws, the width from the resource display
        // metrics is returned.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return getMetricsWidth();
        } else {
            try {
                int[] sizes = new int[2];
                fillRealSize(sizes);
                return sizes[0];
            } catch (Exception e) {
                return getMetricsWidth();
            }
        }
    }

    public static int getScreenHeight() {
        // Same fallback as getScreenWidth, taking the height from sizes[1].
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return getMetricsHeight();
        } else {
            try {
                int[] sizes = new int[2];
                fillRealSize(sizes);
                return sizes[1];
            } catch (Exception e) {
                return getMetricsHeight();
            }
        }
    }

    public static int getMetricsWidth() {
        return BaseApplication.getInstance().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getMetricsHeight() {
        return BaseApplication.getInstance().getResources().getDisplayMetrics().heightPixels;
    }

    public static int dpToPx(float dp) {
        DisplayMetrics metrics = BaseApplication.getInstance().getResources().getDisplayMetrics();
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.75 is
        // 27.5, giving 28 px.
        return (int) (dp * metrics.density + 0.5f);
    }

    public static int spToPx(float sp) {
        DisplayMetrics metrics = BaseApplication.getInstance().getResources().getDisplayMetrics();
        // scaledDensity includes the user's font scale, so sp values follow the text size setting.
        return (int) (sp * metrics.scaledDensity + 0.5f);
    }

    public static int getStatusBarHeight() {
        // When AppUtil.isBelowLollipop() is true this reports 0. Otherwise -1 means the system
        // dimension was not found.
        if (AppUtil.isBelowLollipop()) {
            return 0;
        } else {
            int result = -1;
            // Looks up the platform's status_bar_height dimension by name; getDimensionPixelSize
            // returns it in pixels.
            int resourceId = BaseApplication.getInstance().getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result = BaseApplication.getInstance().getResources().getDimensionPixelSize(resourceId);
            }
            return result;
        }
    }
}
