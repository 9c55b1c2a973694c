/*
 * Receives the loaded preview bitmap through the ResultCallback interface and hands it to the
 * owning controller's activity as the editor background.
 */
package com.yy.only.base.editor;

import android.graphics.Bitmap;

import com.yy.only.base.manager.ResultCallback;

final class BitmapCallback implements ResultCallback {
    final LockDiyElementController owner;

    BitmapCallback(LockDiyElementController owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Object result) {
        final Bitmap bitmap = (Bitmap) result;
        owner.lockDiyActivity.setBackgroundBitmap(bitmap);
    }
}
