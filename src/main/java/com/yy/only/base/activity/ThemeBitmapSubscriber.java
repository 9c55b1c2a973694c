package com.yy.only.base.activity;

import com.yy.only.base.diy.DiyStage;
import com.yy.only.base.manager.ThemeManager;
import com.yy.only.base.utils.ImageUtil;
import com.yy.only.base.utils.ThemePathUtils;
import com.yy.only.base.utils.ThemeResourceResolver;
import com.yy.only.diy.model.StageModel;
import com.yy.only.diy.model.ThemeModel;

/**
 * Emits one wallpaper result built from the stage of the given theme, then completes.
 */
final class ThemeBitmapSubscriber implements rx.i {
    final DiyActivity activity;
    final String themeId;

    ThemeBitmapSubscriber(DiyActivity activity, String themeId) {
        this.activity = activity;
        this.themeId = themeId;
    }

    @Override
    public final void call(Object obj) {
        rx.p subscriber = (rx.p) obj;
        final ThemeResourceResolver resolver = new ThemeResourceResolver(ThemePathUtils.getThemePath(this.themeId));
        // The theme list must be loaded before the lookup by id.
        ThemeManager.ensureLoaded();
        ThemeModel themeModel = ThemeManager.getThemeModel(this.themeId);
        // An unknown theme id gives a null stage model, which is passed on as is to the renderer.
        StageModel modelCopy = themeModel == null ? null : themeModel.getStageModel();
        subscriber.onNext(ImageUtil.setWallpaper(DiyStage.renderModelBitmap(this.activity, modelCopy, resolver, true)));
        subscriber.onCompleted();
    }
}
