// Stand-in for the NetEase YouLiao news SDK's text helper.
package com.netease.youliao.newsfeeds.ui.utils;

public class StringUtil {
    /** Seconds as m:ss. */
    public static String getVideoDuration(int seconds) {
        return String.format("%d:%02d", seconds / 60, seconds % 60);
    }
}
