/*
 * Reports a theme as used once it has stayed applied for ten minutes. applyTheme records the theme
 * and its server id, saves them with the apply time to preferences, and posts ThemeApplyReportTask
 * on the application handler. Applying a different theme first cancels the pending task. After a
 * restart, the constructor reloads the record and posts the task for whatever remains of the ten
 * minutes.
 */
package com.yy.only.base.utils;

import com.google.gson.Gson;
import com.yy.only.base.BaseApplication;
import com.yy.only.base.storage.PreferenceUtils;

import org.apache.http.util.TextUtils;

/**
 * This class helps record and report theme applying counting.
 */
public final class ThemeApplyReporter {
    private static ThemeApplyReporter instance = null;
    String themeId = "NO_THEME_ID";
    /**
     * A value of -1 means no theme is waiting to be reported.
     */
    long serverId = -1;

    /**
     * A single shared task instance, so that removeCallbacks in clearRecord can cancel it.
     */
    private Runnable reportTask = new ThemeApplyReportTask(this);

    public static ThemeApplyReporter getInstance() {
        if (instance == null) {
            instance = new ThemeApplyReporter();
        }
        return instance;
    }

    private ThemeApplyReporter() {
        // If reading or parsing the saved record fails, the defaults stay and nothing is
        // scheduled.
        try {
            String json = PreferenceUtils.getString("PREFS_KEY_THEME_APPLY_REPORT_RECORD", "");
            if (!TextUtils.isEmpty(json)) {
                Gson gson = new Gson();
                ThemeApplyRecord record = gson.fromJson(json, ThemeApplyRecord.class);
                if (record != null) {
                    themeId = record.themeId;
                    serverId = record.serverId;
                    long now = System.currentTimeMillis();
                    // Example: applied 4 minutes ago leaves 10 - 4 = 6 minutes. Applied 15 minutes
                    // ago gives a negative value that is clamped to 0, so the report runs at once.
                    long timespan = now - record.applyTimestamp;
                    long initialTimespan = REPORT_DELAY - timespan;
                    initialTimespan = Math.max(0, initialTimespan);
                    // The task is posted even when the saved server id is -1; in that case it only
                    // resets the state.
                    BaseApplication.getInstance().getHandler().postDelayed(reportTask, initialTimespan);
                }
            }
        } catch (Exception e) {
            // do nothing
        }
    }

    /**
     * Ten minutes in milliseconds: 1000 × 60 × 10 = 600000.
     */
    static final int REPORT_DELAY = 1000 * 60 * 10;

    public final void applyTheme(String themeId, long serverId) {
        // Applying the current theme again does nothing, so its pending timer keeps running
        // instead of restarting.
        if (this.themeId.compareTo(themeId) != 0) {
            clearRecord();
            // With a server id of -1 no theme is kept and no task is posted, so the record saved
            // below holds the cleared values.
            if (serverId != -1) {
                this.themeId = themeId;
                this.serverId = serverId;
                BaseApplication.getInstance().getHandler().postDelayed(reportTask, REPORT_DELAY);
            }

            ThemeApplyRecord record = new ThemeApplyRecord();
            record.themeId = this.themeId;
            record.serverId = this.serverId;
            record.applyTimestamp = System.currentTimeMillis();
            Gson gson = new Gson();
            PreferenceUtils.putString("PREFS_KEY_THEME_APPLY_REPORT_RECORD", gson.toJson(record));
        }
    }

    /**
     * Cancels any pending report and erases both the in-memory state and the saved record.
     */
    public final void clearRecord() {
        BaseApplication.getInstance().getHandler().removeCallbacks(reportTask);
        themeId = "NO_THEME_ID";
        serverId = -1;
        PreferenceUtils.putString("PREFS_KEY_THEME_APPLY_REPORT_RECORD", "");
    }
}
