/*
 * Turns border seek bar moves into a border width on the lock element's selected side.
 */
package com.yy.only.base.activity.editionflow;

import android.widget.SeekBar;

final class BorderSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final BorderTabContentFactory contentFactory;

    BorderSeekBarListener(BorderTabContentFactory factory) {
        this.contentFactory = factory;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (this.contentFactory.flow.primarySelected) {
            // Width is progress times 15 divided by 100: progress 40 gives 6.0 and progress 100
            // gives 15. Changes made in code are applied too, because fromUser is ignored.
            this.contentFactory.flow.lockElement.setSourceBorderWidth((progress * 15.0f) / 100.0f);
        } else {
            this.contentFactory.flow.lockElement.setDestBorderWidth((progress * 15.0f) / 100.0f);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
