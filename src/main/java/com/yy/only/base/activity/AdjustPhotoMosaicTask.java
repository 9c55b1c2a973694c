/*
 * Runs ImageUtil.blurBitmap off the UI thread for AdjustPhotoMosaicListener. On the UI thread it
 * then shows the result, leaves the target button as the only selected one of the six, and hides
 * progress.
 */
package com.yy.only.base.activity;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.yy.only.base.BaseApplication;
import com.yy.only.base.utils.ImageUtil;

final class AdjustPhotoMosaicTask extends AsyncTask<Bitmap, Void, Bitmap> {
    final AdjustPhotoMosaicListener listener;

    AdjustPhotoMosaicTask(AdjustPhotoMosaicListener listener) {
        this.listener = listener;
    }

    @Override
    protected final Bitmap doInBackground(Bitmap... params) {
        Bitmap b = params[0];
        // The context passed is the application's base context, not the activity, and only the
        // first argument is used.
        return ImageUtil.blurBitmap(BaseApplication.getInstance().getBaseContext(), b, 16, 1);
    }

    @Override
    public final void onPostExecute(Bitmap result) {
        listener.activity.photoView.setSourceBitmap(result);
        listener.targetButton.setSelected(true);
        listener.buttonOne.setSelected(false);
        listener.buttonTwo.setSelected(false);
        listener.buttonThree.setSelected(false);
        listener.buttonFour.setSelected(false);
        listener.buttonFive.setSelected(false);
        AdjustPhotoActivity.hideProgress(listener.activity);
    }

}
