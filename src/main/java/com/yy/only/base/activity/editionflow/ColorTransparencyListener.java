/*
 * Turns the colour tab's transparency slider into the text element's alpha, scaling progress by
 * 0.01 so that progress 75 becomes alpha 0.75.
 */
package com.yy.only.base.activity.editionflow;

import android.widget.SeekBar;

final class ColorTransparencyListener implements SeekBar.OnSeekBarChangeListener {
    ColorTransparencyListener(TextColorTabFactory factory) {
        this.tabFactory = factory;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Nothing happens while the menu holds no text element.
        if (null != tabFactory.owner.textItem) {
            tabFactory.owner.textItem.setTextAlpha(progress * 0.01f);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    final TextColorTabFactory tabFactory;
}
