/*
 * Rx consumer that rebuilds the DIY activity's stage from a loaded StageModel, loading its bitmaps
 * from the directory of the activity's current themeId.
 */
package com.yy.only.base.activity;

import com.yy.only.base.utils.StoragePaths;
import com.yy.only.base.utils.BitmapLoader;
import com.yy.only.diy.model.StageModel;

final class StageSubscriber implements rx.functions.Action1 {
    final DiyActivity activity;

    StageSubscriber(DiyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void call(Object stageModel) {
        // The item must be a StageModel; images are resolved from the theme directory, not the
        // model.
        this.activity.stage.restoreStage((StageModel) stageModel, new BitmapLoader(StoragePaths.getThemeDirFor(this.activity.themeId)));
    }
}
