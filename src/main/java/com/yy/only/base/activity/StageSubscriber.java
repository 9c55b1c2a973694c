package com.yy.only.base.activity;

import com.yy.only.base.utils.ThemePathUtils;
import com.yy.only.base.utils.ThemeResourceResolver;
import com.yy.only.diy.model.StageModel;

/**
 * Restores the editor stage from an emitted stage model, resolving resources under this activity's
 * theme path.
 */
final class StageSubscriber implements rx.b.b {
    final DiyActivity activity;

    StageSubscriber(DiyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void call(Object obj) {
        this.activity.stage.restoreStage((StageModel) obj, new ThemeResourceResolver(ThemePathUtils.getThemePath(this.activity.themeId)));
    }
}
