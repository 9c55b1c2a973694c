/*
 * Unpacks the (Model, BitmapLoader) pair from StageModelPairFunc and renders it with
 * DiyStage.renderPreview; loadPreview runs this on the main thread, and a null model gives the
 * default wallpaper.
 */
package com.yy.only.base.diy;

import android.content.Context;
import android.support.v4.util.Pair;

import com.yy.only.base.utils.BitmapLoader;
import com.yy.only.diy.model.Model;

import rx.functions.Func1;

final class ModelBitmapFunc implements Func1 {
    final Context context;

    ModelBitmapFunc(Context context) {
        this.context = context;
    }

    @Override
    public final Object call(Object obj) {
        Pair pair = (Pair) obj;
        return DiyStage.renderPreview(context, (Model) pair.first, (BitmapLoader) pair.second);
    }
}
