/*
 * Opens the question picker anchored to whichever question widget is showing. That is the
 * free-text input when it is visible; otherwise it is the question view, which is highlighted
 * first. Each branch first hides the keyboard from the field that had it.
 */
package com.yy.only.base.activity;

import android.view.View;

final class ToggleInputClickListener implements View.OnClickListener {

    final SecureQuetionActivity activity;

    ToggleInputClickListener(SecureQuetionActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.secureQuestionInput.getVisibility() == View.VISIBLE) {
            activity.hidSoftInputMethod(activity.secureQuestionInput);
            activity.questionPicker.showAt(activity.secureQuestionInput);
        } else {
            activity.hidSoftInputMethod(activity.answerInput);
            activity.secureQuestionView.setSelected(true);

            activity.questionPicker.showAt(activity.secureQuestionView);
        }
    }

}
