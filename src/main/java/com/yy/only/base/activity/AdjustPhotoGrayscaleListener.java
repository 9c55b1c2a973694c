/*
 * Toggles the grayscale effect on AdjustPhotoActivity's photo view. A click on an unselected
 * button starts an AdjustPhotoGrayscaleTask on the original bitmap and shows progress; the task
 * later selects this button and clears the five others. A click on a selected button puts the
 * original bitmap back and deselects it.
 */
package com.yy.only.base.activity;

import android.view.View;

final class AdjustPhotoGrayscaleListener implements View.OnClickListener {
    final AdjustPhotoActivity activity;
    final View targetButton;
    final View buttonOne;
    final View buttonTwo;
    final View buttonThree;
    final View buttonFour;
    final View buttonFive;

    AdjustPhotoGrayscaleListener(AdjustPhotoActivity activity, View targetButton, View buttonOne, View buttonTwo, View buttonThree,
            View buttonFour, View buttonFive) {
        this.activity = activity;
        this.targetButton = targetButton;
        this.buttonOne = buttonOne;
        this.buttonTwo = buttonTwo;
        this.buttonThree = buttonThree;
        this.buttonFour = buttonFour;
        this.buttonFive = buttonFive;
    }

    @Override
    public final void onClick(View v) {
        if (targetButton.isSelected()) {
            activity.photoView.setSourceBitmap(activity.originalBitmap);
            targetButton.setSelected(false);
        } else {
            // Without an original bitmap the click is ignored.
            if (activity.originalBitmap != null) {
                new AdjustPhotoGrayscaleTask(this).execute(activity.originalBitmap);
                AdjustPhotoActivity.showProgress(activity);
            }
        }
    }

}
