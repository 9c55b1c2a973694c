/*
 * RxJava OnSubscribe that renders a preview for one theme id. It makes sure theme models are
 * loaded, then renders the theme's stage model with a BitmapLoader rooted at the theme directory.
 * The result passes through ImageUtil.setWallpaper and is emitted as the single value before
 * completion. The work runs on whatever thread subscribes.
 */
package com.yy.only.base.fragment;

import com.yy.only.base.diy.DiyStage;
import com.yy.only.base.manager.ThemeManager;
import com.yy.only.base.utils.BitmapLoader;
import com.yy.only.base.utils.ImageUtil;
import com.yy.only.base.utils.StoragePaths;
import com.yy.only.diy.model.ThemeModel;

final class ThemePreviewSubscriber implements rx.Observable.OnSubscribe {
    final ThemeViewPagerFragment fragment;
    final String themeId;

    ThemePreviewSubscriber(ThemeViewPagerFragment fragment,
            String themeId) {
        this.fragment = fragment;
        this.themeId = themeId;
    }

    public final void call(Object obj) {
        rx.Subscriber subscriber = (rx.Subscriber) obj;
        BitmapLoader bitmapLoader = new BitmapLoader(StoragePaths
                .getThemeDirFor(themeId));
        ThemeManager.ensureLoaded();
        ThemeModel themeModel = ThemeManager.getThemeModel(themeId);
        // A missing theme model passes a null stage model to the renderer instead of failing here.
        subscriber.onNext(ImageUtil.setWallpaper(DiyStage.renderModelBitmap(
                fragment.getContext(),
                themeModel == null ? null : themeModel.getStageModel(),
                bitmapLoader, true)));
        subscriber.onCompleted();
    }
}
