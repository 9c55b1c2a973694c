/*
 * Maps position progress 0 to 100 linearly onto a Y position from −1 to 1 for the whole element,
 * not for one layer. Progress 50 gives 0, and 75 gives 0.5.
 */
package com.yy.only.base.activity.editionflow;

import android.widget.SeekBar;

final class PositionSeekListener implements SeekBar.OnSeekBarChangeListener {
    final HollowTextFlow owner;

    PositionSeekListener(HollowTextFlow owner) {
        this.owner = owner;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        owner.element.setPositionY(progress * (1f - (-1f)) / 100f + (-1f));
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
