/*
 * Last step of the preview chain in DiyStage.loadPreview: passes the rendered bitmap, which may be
 * null, to the callback if there is one, and returns the same bitmap unchanged.
 */
package com.yy.only.base.diy;

import android.graphics.Bitmap;

import com.yy.only.base.manager.ResultCallback;

import rx.functions.Func1;

final class BitmapCallbackFunc implements Func1 {
    final ResultCallback callback;

    BitmapCallbackFunc(ResultCallback resultCallback) {
        callback = resultCallback;
    }

    @Override
    public final Object call(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        if (callback != null) {
            callback.onResult(bitmap);
        }
        return bitmap;
    }
}
