/*
 * Maps opacity seek bar progress (0 to 100) to an opacity from 0 to 1 and writes it to the
 * selected layer; for example, progress 40 gives 0.4.
 */
package com.yy.only.base.activity.editionflow;

import android.widget.SeekBar;

final class OpacitySeekListener implements SeekBar.OnSeekBarChangeListener {
    final HollowTextFlow owner;

    OpacitySeekListener(HollowTextFlow owner) {
        this.owner = owner;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is not checked, so progress set by code is written to the element as well.
        if (owner.belowSelected) {
            owner.element.setOpacityBelow(progress / 100f);
        } else {
            owner.element.setOpacityAbove(progress / 100f);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
