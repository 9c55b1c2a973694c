/*
 * Keeps the set of shared theme ids, saved as JSON in preferences, plus a set held only in memory
 * of shares not yet confirmed. A share is first staged with setPendingShare and is recorded only
 * when commitPendingShare runs. A new entry triggers one save three seconds later through
 * SaveShareHistoryTask.
 */
package com.yy.only.base.utils;

import com.google.gson.Gson;
import com.yy.only.base.BaseApplication;
import com.yy.only.base.storage.PreferenceUtils;

import java.util.HashSet;

import org.apache.http.util.TextUtils;

/**
 * Records which themes have been shared.
 */
public final class ThemeShareHistory {
    private static ThemeShareHistory instance = null;

    HashSet<String> sharedHistory = new HashSet<String>();
    private String pendingShare;
    /**
     * Not saved, so it starts empty after each restart.
     */
    private HashSet<String> unconfirmedShares = new HashSet<String>();

    boolean saveScheduled = false;

    public static ThemeShareHistory getInstance() {
        if (instance == null) {
            instance = new ThemeShareHistory();
        }
        return instance;
    }

    private ThemeShareHistory() {
        String json = PreferenceUtils.getString("PREFS_KEY_THEME_SHARE_HISTORY", "");
        // Saved JSON that fails to parse is ignored and the history starts empty.
        if (!TextUtils.isEmpty(json)) {
            try {
                Gson gson = new Gson();
                HashSet<String> history = gson.fromJson(json, new ShareHistoryToken(this).getType());
                sharedHistory.clear();
                sharedHistory.addAll(history);
            } catch (Exception e) {
                // ignore this corrupted data
            }
        }
    }

    public final void setPendingShare(String themeId) {
        pendingShare = themeId;
    }

    /**
     * Does nothing if no share is staged. Otherwise it adds the theme to both sets and clears the
     * stage, so a second call without a new setPendingShare adds nothing.
     */
    public final void commitPendingShare() {
        if (!TextUtils.isEmpty(pendingShare)) {
            unconfirmedShares.add(pendingShare);
            boolean newEntry = sharedHistory.add(pendingShare);
            // A save is scheduled only when the theme is new and no save is pending; other shares
            // added within the three seconds are written by that same save, because it writes the
            // whole set.
            if (newEntry && !saveScheduled) {
                saveScheduled = true;
                BaseApplication.getInstance().getHandler().postDelayed(new SaveShareHistoryTask(this), 3000);
            }
            pendingShare = "";
        }
    }

    public final void removeUnconfirmed(String sharedTheme) {
        unconfirmedShares.remove(sharedTheme);
    }

    public final boolean isShared(String themeId) {
        return sharedHistory.contains(themeId);
    }

    public final boolean isUnconfirmed(String themeId) {
        return unconfirmedShares.contains(themeId);
    }
}
