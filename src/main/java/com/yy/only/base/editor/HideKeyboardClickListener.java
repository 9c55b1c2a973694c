/*
 * Handles a click on the sentence tab: it drops focus from both text fields, marks the sentence
 * tab selected, hides the soft keyboard, and after a 200 ms delay posts a SwitchViewRunnable on
 * the fragment's handler.
 */
package com.yy.only.base.editor;

import android.view.View;

import com.yy.only.base.activity.BasicActivity;

final class HideKeyboardClickListener implements View.OnClickListener {
    final HollowTextEditFragment fragment;

    HideKeyboardClickListener(HollowTextEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.aboveFontEdit.getEditText().clearFocus();
        fragment.belowFontEdit.getEditText().clearFocus();
        fragment.keyboardTab.setSelected(false);
        fragment.sentenceTab.setSelected(true);

        // 收起输入法
        ((BasicActivity) fragment.activity).hidSoftInputMethod(fragment.sentenceList);

        fragment.handler.postDelayed(new SwitchViewRunnable(this), 200);
    }
}
