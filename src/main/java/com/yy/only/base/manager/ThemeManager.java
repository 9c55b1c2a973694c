package com.yy.only.base.manager;

import android.content.Context;
import android.content.Intent;

import com.yy.only.base.BaseApplication;
import com.yy.only.base.storage.OriginalThemeTable;
import com.yy.only.base.storage.PreferenceUtils;
import com.yy.only.base.storage.ThemeDao;
import com.yy.only.base.storage.ThemeProvider;
import com.yy.only.diy.model.StageModel;
import com.yy.only.diy.model.ThemeModel;

import java.util.ArrayList;
import java.util.Date;

/**
 * Local themes and the applied theme. Wallpapers are applied as themes whose id is "wallpaper-"
 * plus the wallpaper id.
 */
public final class ThemeManager {
    private static ThemeManager instance;
    private final ArrayList<String> themeIds = new ArrayList<String>();

    /**
     * The first call loads the ids of the local themes, newest first.
     */
    public static synchronized ThemeManager getInstance() {
        if (instance == null) {
            instance = new ThemeManager();
            // Only the first call reads storage. Later changes go through addLocalTheme and
            // removeLocalTheme.
            instance.themeIds.addAll(ThemeDao.queryThemeIds(BaseApplication.getInstance(), ThemeProvider.localThemeUri));
        }
        return instance;
    }

    public static void ensureLoaded() {
        getInstance();
    }

    public static Iterable<String> getThemeIds() {
        // Returns a copy, so callers can iterate while themes are added or removed.
        return new ArrayList<String>(getInstance().themeIds);
    }

    public final int getLocalThemeCount() {
        return themeIds.size();
    }

    public final synchronized void addLocalTheme(String themeId) {
        if (!themeIds.contains(themeId)) {
            // New ids go first to keep the list newest first. An id already present keeps its
            // place.
            themeIds.add(0, themeId);
        }
    }

    public final synchronized void removeLocalTheme(String themeId) {
        themeIds.remove(themeId);
    }

    /**
     * The theme with its stage read from its json file; null when no local theme has the id.
     */
    public static ThemeModel getThemeModel(String themeId) {
        return ThemeDao.queryWithStage(BaseApplication.getInstance(), ThemeProvider.localThemeUri, themeId);
    }

    /**
     * Records the stage as the local theme themeId: a new theme gets a row, an existing one only
     * its stage file.
     */
    public static ThemeModel createThemeModel(StageModel stage, String themeId) {
        ThemeModel model = new ThemeModel();
        model.themeID = themeId;
        model.setStageModel(stage);
        model.updateTime = new Date().getTime();
        if (!ThemeDao.insert(BaseApplication.getInstance(), ThemeProvider.localThemeUri, model)) {
            OriginalThemeTable.writeStageToFile(model);
        }
        // Runs on both paths; addLocalTheme skips an id that is already listed.
        getInstance().addLocalTheme(themeId);
        return model;
    }

    public static String getCurrentThemeId() {
        return PreferenceUtils.getString("PREFERENCE_KEY_CURRENT_THEME_ID", "NO_THEME_ID");
    }

    public static String getCurrentWallpaperId() {
        String id = getCurrentThemeId();
        // For example, "wallpaper-12" gives "12". Ids without the prefix, including "NO_THEME_ID",
        // come back whole.
        return id.startsWith("wallpaper-") ? id.substring("wallpaper-".length()) : id;
    }

    /**
     * Applies the theme ("NO_THEME_ID" for none) and tells the lock service, the lists and other
     * lock apps.
     */
    public static void setCurrentThemeId(String themeId) {
        long time = System.currentTimeMillis();
        PreferenceUtils.putString("PREFERENCE_KEY_CURRENT_THEME_ID", themeId);
        // The same time is stored and sent, so receivers can match the broadcast against the
        // preference.
        PreferenceUtils.putLong("PREFERENCE_KEY_APPLIED_THEME_TIME", time);
        Context context = BaseApplication.getAppContext();
        Intent applied = new Intent("com.yy.only.intent.action.ONLY_LOCK_SCREEN_THEME_APPLIED");
        applied.putExtra("EXTRA_SENDER_PACKAGE", context.getPackageName());
        applied.putExtra("EXTRA_APPLIED_THEME_ID", themeId);
        applied.putExtra("EXTRA_APPLIED_THEME_TIME", time);
        // Sticky, so a lock app that registers later still gets the last applied theme. The sender
        // package lets receivers recognise their own broadcast.
        context.sendStickyBroadcast(applied);
        // A plain broadcast for this app's own lists.
        context.sendBroadcast(new Intent("com.yy.only.ACTION_APPLY_THEME_CHANGED"));
    }
}
