/*
 * Finishes saving an edited DIY theme in two phases. On the worker thread it flushes pending
 * bitmap writes, registers the theme if asked and copies removed typefaces to the fallback store.
 * On the UI thread it stores a theme model for the stage, makes it the current theme, marks the
 * activity modified, optionally applies it or starts the id task, and closes the activity.
 */
package com.yy.only.base.activity;

import android.os.AsyncTask;

import com.yy.only.base.manager.ThemeManager;
import com.yy.only.base.storage.OriginalThemeTable;
import com.yy.only.base.themeinstall.ThemeInstaller;
import com.yy.only.base.utils.BitmapSaveQueue;
import com.yy.only.base.utils.TypefaceManager;
import com.yy.only.diy.model.StageModel;

import java.util.HashSet;
import java.util.Iterator;

final class SaveStageTask extends AsyncTask {
    final DiyActivity activity;
    /**
     * Queue of pending bitmap writes; it must be flushed before the theme model is stored.
     */
    final BitmapSaveQueue progress;
    final boolean deleteCache;
    final String themeId;
    final HashSet removedIds;
    final StageModel stageModel;
    final boolean applyAsWallpaper;
    final boolean restart;

    /**
     * removedIds holds Integer typeface ids to copy to the fallback; restart also sets the saved
     * theme as the desktop wallpaper.
     */
    SaveStageTask(DiyActivity activity, BitmapSaveQueue progress, boolean deleteCache, String themeId, HashSet removedIds, StageModel stageModel, boolean applyAsWallpaper, boolean restart) {
        this.activity = activity;
        this.progress = progress;
        this.deleteCache = deleteCache;
        this.themeId = themeId;
        this.removedIds = removedIds;
        this.stageModel = stageModel;
        this.applyAsWallpaper = applyAsWallpaper;
        this.restart = restart;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        // Flushing first makes all images written to disk before the theme is registered or saved.
        this.progress.flushAll();
        // Registration happens only when deleteCache is set and the id passes isValidThemeId.
        if (this.deleteCache && DiyActivity.isValidThemeId(this.themeId)) {
            ThemeInstaller.registerTheme(this.themeId);
        }
        Iterator it = this.removedIds.iterator();
        while (it.hasNext()) {
            // Each element must be an Integer; another type throws ClassCastException in the
            // background thread.
            int id = ((Integer) it.next()).intValue();
            TypefaceManager.getInstance(this.activity).copyToFallback(id);
        }
        return null;
    }

    @Override
    public final void onPostExecute(Object obj) {
        ThemeManager.ensureLoaded();
        // ensureLoaded runs before each ThemeManager use; the model is built from the saved
        // stageModel under the live stage's id.
        OriginalThemeTable.save(ThemeManager.createThemeModel(this.stageModel, this.activity.stage.getStageId()));
        ThemeManager.ensureLoaded();
        ThemeManager.setCurrentThemeId(this.activity.stage.getStageId());
        DiyActivity.markModified(this.activity);
        // applyAsWallpaper sets the current id again and calls finishWithApplied before the shared
        // cleanup below.
        if (this.applyAsWallpaper) {
            ThemeManager.setCurrentThemeId(this.activity.stage.getStageId());
            this.activity.finishWithApplied();
        }
        // restart passes the stage id to startIdTask; it can run together with applyAsWallpaper.
        if (this.restart) {
            DiyActivity.startIdTask(this.activity, this.activity.stage.getStageId());
        }
        // Runs after the desktop wallpaper request and just before finish, so the activity always closes
        // once saving is done.
        DiyActivity.hideSavingProgress(this.activity);
        this.activity.finish();
    }
}
