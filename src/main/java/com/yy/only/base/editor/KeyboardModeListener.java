/*
 * Keeps the tab highlight and the visible panel in step with the soft keyboard: while it shows,
 * the keyboard tab and the typing panel are active, and when it hides, the sentence tab and the
 * sentence list take over.
 */
package com.yy.only.base.editor;

import android.view.View;

final class KeyboardModeListener implements KeyboardListener {
    final HollowTextEditFragment fragment;

    KeyboardModeListener(HollowTextEditFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 键盘显示状态发生了变化.
     *
     * @param visibility {@code true}显示{@code false}隐藏
     */
    @Override
    public final void onKeyboardVisibilityChanged(boolean visibility) {
        // After either branch, exactly one of the two panels is visible.
        if (visibility) {
            fragment.keyboardTab.setSelected(true);
            fragment.sentenceTab.setSelected(false);
            fragment.keyboardLayout.setVisibility(View.VISIBLE);
            fragment.sentenceLayout.setVisibility(View.GONE);
        } else {
            fragment.keyboardTab.setSelected(false);
            fragment.sentenceTab.setSelected(true);
            fragment.keyboardLayout.setVisibility(View.GONE);
            fragment.sentenceLayout.setVisibility(View.VISIBLE);
        }
    }
}
