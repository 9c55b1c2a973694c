/*
 * Passes a slider's raw progress straight to the sticker flow's current element as its opacity,
 * unscaled, on every change whether or not the user moved the slider.
 */
package com.yy.only.base.activity.editionflow;

import android.widget.SeekBar;

final class ShadowTransparencySeekListener implements SeekBar.OnSeekBarChangeListener {
    ShadowTransparencySeekListener(StickyEditionFlow flow) {
        this.editor = flow;
    }

    @Override
    public final void onProgressChanged(android.widget.SeekBar seekBar, int progress, boolean fromUser) {
        editor.element.setOpacity(progress);
    }

    @Override
    public final void onStartTrackingTouch(android.widget.SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(android.widget.SeekBar seekBar) {
    }
    
    final StickyEditionFlow editor;
    
}
