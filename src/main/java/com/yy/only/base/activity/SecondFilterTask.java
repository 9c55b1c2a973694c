/*
 * Applies ImageUtil.applyWarmFilter to the first execute argument on a background thread. Back on
 * the main thread it puts the result into the photo view, clears the second to sixth option views,
 * selects the first one and hides the progress indicator.
 */
package com.yy.only.base.activity;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.yy.only.base.utils.ImageUtil;

final class SecondFilterTask extends AsyncTask<Bitmap, Object, Bitmap> {
    final SecondFilterClickListener clickListener;

    SecondFilterTask(SecondFilterClickListener secondFilterClickListener) {
        this.clickListener = secondFilterClickListener;
    }

    /**
     * Only params[0] is read, so execute needs at least one bitmap.
     */
    protected final Bitmap doInBackground(Bitmap... params) {
        return ImageUtil.applyWarmFilter(params[0]);
    }

    public final void onPostExecute(Bitmap newBitmap) {
        this.clickListener.activity.photoView.setSourceBitmap(newBitmap);
        this.clickListener.secondOptionView.setSelected(false);
        this.clickListener.thirdOptionView.setSelected(false);
        this.clickListener.fourthOptionView.setSelected(false);
        this.clickListener.fifthOptionView.setSelected(false);
        this.clickListener.sixthOptionView.setSelected(false);
        this.clickListener.firstOptionView.setSelected(true);
        AdjustPhotoActivity.hideProgress(this.clickListener.activity);
    }
}
