/*
 * Network success callback for the theme-use report request; it logs the JSON response under the
 * tag reportThemeUse and does nothing else.
 */
package com.yy.only.base.utils;

import android.util.Log;

import org.json.JSONObject;

final class ReportUseListener extends com.duowan.mobile.netroid.Listener {
    final ThemeApplyReportTask task;

    ReportUseListener(final ThemeApplyReportTask task) {
        this.task = task;
    }

    @Override
    public final void onSuccess(Object o) {
        JSONObject response = (JSONObject) o;
        // A null response is logged as an empty string.
        String responseStr = response != null ? "" + response.toString() : "";
        Log.i("reportThemeUse", responseStr);
    }
}
