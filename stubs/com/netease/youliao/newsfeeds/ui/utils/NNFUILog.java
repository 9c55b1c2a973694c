// Stand-in for the NetEase YouLiao news SDK's UI log.
package com.netease.youliao.newsfeeds.ui.utils;

import android.util.Log;

public class NNFUILog {
    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
