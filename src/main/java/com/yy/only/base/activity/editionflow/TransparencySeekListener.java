/*
 * Applies a slider's raw progress, unscaled, as the opacity of the sticker flow's current element
 * on every change, programmatic ones included; the start and stop of a touch do nothing.
 */
package com.yy.only.base.activity.editionflow;

import android.widget.SeekBar;

final class TransparencySeekListener implements SeekBar.OnSeekBarChangeListener {
    TransparencySeekListener(StickyEditionFlow flow) {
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
