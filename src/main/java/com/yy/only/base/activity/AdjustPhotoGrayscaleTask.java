/*
 * Runs ImageUtil.toGrayscale off the UI thread for AdjustPhotoGrayscaleListener. Back on the UI
 * thread it shows the result and leaves the target button as the only selected one of the six.
 */
package com.yy.only.base.activity;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.yy.only.base.utils.ImageUtil;

final class AdjustPhotoGrayscaleTask extends AsyncTask<Bitmap, Void, Bitmap> {
    final AdjustPhotoGrayscaleListener listener;

    AdjustPhotoGrayscaleTask(AdjustPhotoGrayscaleListener listener) {
        this.listener = listener;
    }

    @Override
    protected final Bitmap doInBackground(Bitmap... params) {
        // Only the first argument is used, and the listener passes the original bitmap.
        Bitmap b = params[0];
        return ImageUtil.toGrayscale(b);
    }

    @Override
    public final void onPostExecute(Bitmap result) {
        listener.activity.photoView.setSourceBitmap(result);
        listener.buttonOne.setSelected(false);
        listener.targetButton.setSelected(true);
        listener.buttonTwo.setSelected(false);
        listener.buttonThree.setSelected(false);
        listener.buttonFour.setSelected(false);
        listener.buttonFive.setSelected(false);
        // This pairs with the showProgress call made when the task was started.
        AdjustPhotoActivity.hideProgress(listener.activity);
    }

}
