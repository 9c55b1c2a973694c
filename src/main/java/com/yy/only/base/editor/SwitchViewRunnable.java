/*
 * Shows the fragment's sentence layout and sets the keyboard layout to GONE, swapping which panel
 * is on screen.
 */
package com.yy.only.base.editor;

import android.view.View;

final class SwitchViewRunnable implements Runnable {
    final HideKeyboardClickListener owner;

    SwitchViewRunnable(HideKeyboardClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.fragment.sentenceLayout.setVisibility(View.VISIBLE);
        owner.fragment.keyboardLayout.setVisibility(View.GONE);
    }
}
