// Stand-in for the NetEase YouLiao news SDK's resource helper.
package com.netease.youliao.newsfeeds.ui.base.utils;

import android.content.Context;

public class ResourcesUtil {
    public static String getString(Context context, int id) {
        return context.getString(id);
    }

    public static int getColor(Context context, int id) {
        return context.getResources().getColor(id);
    }
}
