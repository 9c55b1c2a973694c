// Stand-in for the NetEase YouLiao news SDK's feedback toast.
package com.netease.youliao.newsfeeds.ui.utils;

import android.content.Context;
import android.widget.Toast;

public class FeedbackToastUtil {
    public static void makeLongToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }
}
