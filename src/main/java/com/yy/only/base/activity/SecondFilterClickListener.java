/*
 * Handles a tap on a filter option in AdjustPhotoActivity by running SecondFilterTask, which
 * applies ImageUtil.applyWarmFilter to the original bitmap. If the first option view is currently
 * selected, the tap instead restores the original bitmap, clears that selection and returns
 * without starting a task. A progress indicator is shown while the task runs and is hidden in the
 * task's onPostExecute.
 */
package com.yy.only.base.activity;

import android.graphics.Bitmap;
import android.view.View;

final class SecondFilterClickListener implements View.OnClickListener {
    final View firstOptionView;
    final View secondOptionView;
    final View thirdOptionView;
    final View fourthOptionView;
    final View fifthOptionView;
    final View sixthOptionView;
    final AdjustPhotoActivity activity;

    SecondFilterClickListener(AdjustPhotoActivity activity, View firstOptionView,
                              View secondOptionView, View thirdOptionView, View fourthOptionView, View fifthOptionView, View sixthOptionView) {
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
        // Nothing runs and no progress is shown while the activity has no original bitmap. The
        // filter is always computed from the original, never from an image that is already
        // filtered.
        if (this.activity.originalBitmap != null) {
            new SecondFilterTask(this).execute(new Bitmap[]{this.activity.originalBitmap});
            AdjustPhotoActivity.showProgress(this.activity);
        }
    }
}
