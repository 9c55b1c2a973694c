/*
 * Runs ImageUtil.applyContrastCurve on the first bitmap passed to execute, off the main thread.
 * Back on the main thread it shows the result in the activity's photo view, marks only the first
 * option as selected and hides the progress indicator that FirstFilterClickListener showed.
 */
package com.yy.only.base.activity;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.yy.only.base.utils.ImageUtil;

final class FirstFilterTask extends AsyncTask<Bitmap, Object, Bitmap> {
    final FirstFilterClickListener clickListener;

    FirstFilterTask(FirstFilterClickListener firstFilterClickListener) {
        this.clickListener = firstFilterClickListener;
    }

    /**
     * Only params[0] is read, so execute must be given at least one bitmap.
     */
    protected final Bitmap doInBackground(Bitmap... params) {
        return ImageUtil.applyContrastCurve(params[0]);
    }

    public final void onPostExecute(Bitmap newBitmap) {
        this.clickListener.activity.photoView.setSourceBitmap(newBitmap);
        this.clickListener.secondOptionView.setSelected(false);
        this.clickListener.thirdOptionView.setSelected(false);
        this.clickListener.fourthOptionView.setSelected(false);
        this.clickListener.fifthOptionView.setSelected(false);
        this.clickListener.firstOptionView.setSelected(true);
        this.clickListener.sixthOptionView.setSelected(false);
        AdjustPhotoActivity.hideProgress(this.clickListener.activity);
    }
}
