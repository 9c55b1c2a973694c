/*
 * Maps size progress (0 to 100) onto the selected layer's range: below runs from 1/16 to 4/16 and
 * above from 1/48 to 4/48. So progress 50 gives 0.15625 for the below layer and about 0.052 for
 * the above layer.
 */
package com.yy.only.base.activity.editionflow;

import android.widget.SeekBar;

final class SizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    final HollowTextFlow owner;

    SizeSeekListener(HollowTextFlow owner) {
        this.owner = owner;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is ignored, so progress set by code is also written to the element.
        if (owner.belowSelected) {
            owner.element.setSizeBelow(progress * (3f / 16f) / 100f + 1f / 16f);
        } else {
            owner.element.setSizeAbove(progress * (3f / 48f) / 100f + 1f / 48f);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
