/*
 * Pairs a StageModel with a BitmapLoader rooted at its theme's directory for ModelBitmapFunc. A
 * null model becomes a pair of two nulls, so the chain continues and the preview falls back to the
 * default wallpaper.
 */
package com.yy.only.base.diy;

import android.support.v4.util.Pair;

import com.yy.only.base.utils.BitmapLoader;
import com.yy.only.base.utils.StoragePaths;
import com.yy.only.diy.model.StageModel;

import rx.functions.Func1;

final class StageModelPairFunc implements Func1 {
    StageModelPairFunc() {
    }

    @Override
    public final Object call(Object obj) {
        StageModel stageModel = (StageModel) obj;
        return stageModel == null ? Pair.create(null, null) : Pair.create(stageModel, new BitmapLoader(StoragePaths.getThemeDirFor(stageModel.getThemeID())));
    }
}
