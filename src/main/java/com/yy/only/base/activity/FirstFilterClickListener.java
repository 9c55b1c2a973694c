/*
 * Applies or removes the filter computed by ImageUtil.applyContrastCurve on the photo in
 * AdjustPhotoActivity. If the first option is already selected, a tap puts the original bitmap
 * back and deselects that option. Otherwise it starts a FirstFilterTask on the original bitmap and
 * shows the progress indicator, and the task later sets the result and the option highlights. All
 * six option views are kept here so the task can clear the other options.
 */
package com.yy.only.base.activity;

import android.graphics.Bitmap;
import android.view.View;

final class FirstFilterClickListener implements View.OnClickListener {
    final View firstOptionView;
    final View fifthOptionView;
    final View fourthOptionView;
    final View secondOptionView;
    final View sixthOptionView;
    final View thirdOptionView;
    final AdjustPhotoActivity activity;

    FirstFilterClickListener(AdjustPhotoActivity activity, View firstOptionView, View secondOptionView, View thirdOptionView, View fourthOptionView, View fifthOptionView, View sixthOptionView) {
        this.activity = activity;
        this.firstOptionView = firstOptionView;
        this.secondOptionView = secondOptionView;
        this.thirdOptionView = thirdOptionView;
        this.fourthOptionView = fourthOptionView;
        this.fifthOptionView = fifthOptionView;
        this.sixthOptionView = sixthOptionView;
    }

    @Override
    public final void onClick(View v) {
        // Tapping the active filter again restores the original photo.
        if (this.firstOptionView.isSelected()) {
            this.activity.photoView.setSourceBitmap(this.activity.originalBitmap);
            this.firstOptionView.setSelected(false);
            return;
        }
        // With no original bitmap nothing happens, and no progress indicator is shown either.
        if (this.activity.originalBitmap != null) {
            new FirstFilterTask(this).execute(new Bitmap[]{this.activity.originalBitmap});
            // Showing progress after execute is fine because execute only queues the work;
            // onPostExecute, which hides the indicator, runs later on the main thread.
            AdjustPhotoActivity.showProgress(this.activity);
        }
    }
}
