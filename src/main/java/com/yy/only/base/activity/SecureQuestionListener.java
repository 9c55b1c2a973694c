/*
 * Puts the question picked from the picker list into the question view, or switches to the
 * free-text input when the last entry is picked. It then closes the picker and focuses the field
 * the user should type in next.
 */
package com.yy.only.base.activity;

import android.view.View;
import android.widget.AdapterView;

import com.yy.only.base.view.DateSelectionCallback;

/**
 * Puts the picked question in the question view; the last option lets the user type one.
 */
final class SecureQuestionListener implements DateSelectionCallback, AdapterView.OnItemClickListener {

    final SecureQuetionActivity activity;

    SecureQuestionListener(SecureQuetionActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Example: with 5 entries, only position 4 counts as the custom option.
        boolean custom = position == parent.getCount() - 1;
        // The label is set even for the custom entry, though the question view is then hidden.
        activity.secureQuestionView.setText((String) parent.getItemAtPosition(position));
        activity.secureQuestionView.setVisibility(custom ? View.GONE : View.VISIBLE);
        activity.secureQuestionInput.setVisibility(custom ? View.VISIBLE : View.GONE);
        activity.questionPicker.dismiss();
        (custom ? activity.secureQuestionInput : activity.answerInput).requestFocus();
    }
}
