/*
 * Hides the keyboard from the answer field and moves focus to the question input. It then
 * highlights the question view and opens the picker anchored to it; PopupDismissListener removes
 * the highlight when the picker closes.
 */
package com.yy.only.base.activity;

import android.view.View;

final class ShowInputClickListener implements View.OnClickListener {

    final SecureQuetionActivity activity;

    ShowInputClickListener(SecureQuetionActivity activity) {
        super();
        this.activity = activity;
    }


    @Override
    public final void onClick(View view) {
        activity.hidSoftInputMethod(activity.answerInput);
        activity.secureQuestionInput.requestFocus();
        activity.secureQuestionView.setSelected(true);

        activity.questionPicker.showAt(activity.secureQuestionView);
    }

}
