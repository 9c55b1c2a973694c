// Stand-in for the NetEase YouLiao news SDK's screen size helper.
package com.netease.youliao.newsfeeds.ui.utils;

import android.content.Context;

public class ScreenUtil {
    public static int getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getDisplayHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
