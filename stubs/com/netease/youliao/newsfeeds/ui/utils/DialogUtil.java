// Stand-in for the NetEase YouLiao news SDK's progress dialog helper: one dialog at a time.
package com.netease.youliao.newsfeeds.ui.utils;

import android.app.Activity;
import android.app.ProgressDialog;

public class DialogUtil {
    private static ProgressDialog sDialog;

    public static void showProgressDialog(Activity activity, boolean cancelable) {
        hideProgressDialog(activity);
        sDialog = ProgressDialog.show(activity, null, null, true, cancelable);
    }

    public static void hideProgressDialog(Activity activity) {
        if (sDialog != null) {
            sDialog.dismiss();
            sDialog = null;
        }
    }
}
