/*
 * Finishes a WallpaperTask on the main thread, where WallpaperTask.runTask delivers results. On
 * true it builds a screen-sized DiyStage from the task's path and name and turns it into a
 * StageModel, queueing its bitmaps. It writes those bitmaps, saves a theme record, clears the
 * stage and reports the path. False or an error reports failure instead. The loading dialog is
 * closed on success, completion and error.
 */
package com.yy.only.base.wallpaper;

import com.yy.only.base.diy.DiyStage;
import com.yy.only.base.manager.ThemeManager;
import com.yy.only.base.storage.OriginalThemeTable;
import com.yy.only.base.utils.BitmapSaveQueue;
import com.yy.only.base.utils.DiskResourceStorage;
import com.yy.only.base.utils.ScreenUtils;
import com.yy.only.base.utils.StoragePaths;
import com.yy.only.diy.model.StageModel;

import java.util.HashSet;

import rx.Subscriber;

final class WallpaperSubscriber extends Subscriber<Boolean> {

    final WallpaperTask owner;

    WallpaperSubscriber(WallpaperTask activityMain) {
        this.owner = activityMain;
    }

    @Override
    public void onNext(Boolean isDataComplete) {
        // 数据是否初始化完成
        if (isDataComplete) {
            int stageWidth = ScreenUtils.getScreenWidth();
            int stageHeight = ScreenUtils.getScreenHeight();
            owner.builder = new DiyStage(owner.context, stageWidth, stageHeight);
            owner.builder.setStageId(owner.wallpaperPath);
            owner.builder.loadTheme(owner.wallpaperName);
            owner.builder.resetModified();
            owner.builder.setState(2);

            HashSet<Integer> toBeRemovedModelIds = new HashSet<>();
            BitmapSaveQueue bitmapSaveQueue =
                    new BitmapSaveQueue(new DiskResourceStorage(StoragePaths.getThemeDirFor(owner.wallpaperPath)));
            // The queue targets the theme directory for this path, so bitmaps gathered by toModel
            // are stored beside the theme they belong to.
            StageModel oriStageModel = (StageModel) owner.builder.toModel(bitmapSaveQueue, toBeRemovedModelIds);

            // Flushed before the theme record is saved, so the queued bitmaps are written out
            // first.
            bitmapSaveQueue.flushAll();

            // The returned instance is discarded; only the call's own effects matter before the
            // static createThemeModel.
            ThemeManager.getInstance();
            OriginalThemeTable.save(ThemeManager.createThemeModel(oriStageModel, owner.wallpaperPath));

            if (owner.builder != null) {
                owner.builder.clearElements();
            }
            if (owner.dialog != null && owner.dialog.isShowing()) {
                owner.dialog.dismiss();
            }

            if (owner.listener != null) {
                owner.listener.onSuccess(owner.wallpaperPath);
            }
        } else if (owner.listener != null) {
            owner.listener.onFailure();
        }
    }


    @Override
    public void onCompleted() {
        if (owner.dialog != null && owner.dialog.isShowing()) {
            owner.dialog.dismiss();
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        if (owner.dialog != null && owner.dialog.isShowing()) {
            owner.dialog.dismiss();
        }

        if (owner.listener != null) {
            owner.listener.onFailure();
        }
    }
}
