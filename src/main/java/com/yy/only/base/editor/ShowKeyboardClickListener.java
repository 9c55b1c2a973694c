/*
 * Handles a click on the keyboard tab: it shows the typing panel, hides the sentence list, swaps
 * tab selection and opens the soft keyboard on the below-text field.
 */
package com.yy.only.base.editor;

import android.view.View;

import com.yy.only.base.activity.BasicActivity;

final class ShowKeyboardClickListener implements View.OnClickListener {
    final HollowTextEditFragment fragment;

    ShowKeyboardClickListener(HollowTextEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.sentenceLayout.setVisibility(View.GONE);
        fragment.keyboardLayout.setVisibility(View.VISIBLE);
        fragment.keyboardTab.setSelected(true);
        fragment.sentenceTab.setSelected(false);
        ((BasicActivity) fragment.activity).showSoftInputMethod(fragment.belowFontEdit
            .getEditText());
    }
}
