/*
 * Rx source that renders a theme's stage to a bitmap, passes it to ImageUtil.setWallpaper, emits
 * that call's result and completes. The work runs on whatever thread subscribes.
 */
package com.yy.only.base.activity;

import com.yy.only.base.diy.DiyStage;
import com.yy.only.base.manager.ThemeManager;
import com.yy.only.base.utils.ImageUtil;
import com.yy.only.base.utils.StoragePaths;
import com.yy.only.base.utils.BitmapLoader;
import com.yy.only.diy.model.StageModel;
import com.yy.only.diy.model.ThemeModel;

final class ThemeBitmapSubscriber implements rx.Observable.OnSubscribe {
    final DiyActivity activity;
    final String themeId;

    ThemeBitmapSubscriber(DiyActivity activity, String themeId) {
        this.activity = activity;
        this.themeId = themeId;
    }

    @Override
    public final void call(Object obj) {
        rx.Subscriber subscriber = (rx.Subscriber) obj;
        // Bitmaps are loaded from the directory of the requested theme, not the activity's.
        final BitmapLoader resolver = new BitmapLoader(StoragePaths.getThemeDirFor(this.themeId));
        ThemeManager.ensureLoaded();
        ThemeModel themeModel = ThemeManager.getThemeModel(this.themeId);
        // A missing theme gives a null stage model, which is passed to the renderer as is.
        StageModel modelCopy = themeModel == null ? null : themeModel.getStageModel();
        subscriber.onNext(ImageUtil.setWallpaper(DiyStage.renderModelBitmap(this.activity, modelCopy, resolver, true)));
        subscriber.onCompleted();
    }
}
