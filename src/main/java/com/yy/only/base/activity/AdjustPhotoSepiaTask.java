/*
 * Runs ImageUtil.applyOverlayEffect off the UI thread for AdjustPhotoSepiaListener. On the UI
 * thread it then shows the result and leaves the target button as the only selected one of the
 * six.
 */
package com.yy.only.base.activity;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.yy.only.base.utils.ImageUtil;

final class AdjustPhotoSepiaTask extends AsyncTask<Bitmap, Void, Bitmap> {
    final AdjustPhotoSepiaListener listener;

    AdjustPhotoSepiaTask(AdjustPhotoSepiaListener listener) {
        this.listener = listener;
    }

    @Override
    protected final Bitmap doInBackground(Bitmap... params) {
        // Only the first argument is read, and the listener passes the original bitmap.
        Bitmap b = params[0];
        return ImageUtil.applyOverlayEffect(b);
    }

    @Override
    public final void onPostExecute(Bitmap result) {
        listener.activity.photoView.setSourceBitmap(result);
        listener.buttonOne.setSelected(false);
        listener.buttonTwo.setSelected(false);
        listener.targetButton.setSelected(true);
        listener.buttonThree.setSelected(false);
        listener.buttonFour.setSelected(false);
        listener.buttonFive.setSelected(false);
        // This pairs with the showProgress call in the listener's onClick.
        AdjustPhotoActivity.hideProgress(listener.activity);
    }

}
