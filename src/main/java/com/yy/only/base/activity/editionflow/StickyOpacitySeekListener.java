/*
 * Passes the opacity seek bar of the photo layout straight to the sticky image's opacity.
 */
package com.yy.only.base.activity.editionflow;

import android.widget.SeekBar;

final class StickyOpacitySeekListener
  implements SeekBar.OnSeekBarChangeListener
{
  final StickyEditionFlow owner;

  StickyOpacitySeekListener(StickyEditionFlow owner)
  {
    this.owner = owner;
  }

  @Override
  public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
  {
    // The progress is used unscaled, matching how StickyEditionFlow sets the bar from getOpacity.
    this.owner.element.setOpacity(progress);
  }

  @Override
  public final void onStartTrackingTouch(SeekBar seekBar)
  {
  }

  @Override
  public final void onStopTrackingTouch(SeekBar seekBar)
  {
  }
}
