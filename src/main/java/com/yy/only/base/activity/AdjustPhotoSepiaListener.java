/*
 * Toggles the effect computed by AdjustPhotoSepiaTask on AdjustPhotoActivity's photo view. When
 * the button is unselected, a click runs the task on the original bitmap and shows progress; the
 * task then selects this button and clears the five others. When it is selected, a click restores
 * the original bitmap and deselects it.
 */
package com.yy.only.base.activity;

import android.view.View;

final class AdjustPhotoSepiaListener implements View.OnClickListener {
    final AdjustPhotoActivity activity;
    final View targetButton;
    final View buttonOne;
    final View buttonTwo;
    final View buttonThree;
    final View buttonFour;
    final View buttonFive;

    AdjustPhotoSepiaListener(AdjustPhotoActivity activity, View targetButton, View buttonOne, View buttonTwo, View buttonThree,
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
            // With no original bitmap the click is ignored.
            if (activity.originalBitmap != null) {
                new AdjustPhotoSepiaTask(this).execute(activity.originalBitmap);
                AdjustPhotoActivity.showProgress(activity);
            }
        }
    }

}
