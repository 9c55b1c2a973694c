/*
 * Turns the border seek bar in the photo layout of the sticky image edit panel into a border width
 * on the element.
 */
package com.yy.only.base.activity.editionflow;

import android.widget.SeekBar;

final class BorderSeekListener
  implements SeekBar.OnSeekBarChangeListener
{
  final StickyEditionFlow owner;

  BorderSeekListener(StickyEditionFlow owner)
  {
    this.owner = owner;
  }

  @Override
  public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
  {
    // Progress is scaled by 15/100, so 50 gives a width of 7.5 and 100 gives 15. StickyEditionFlow
    // applies the inverse when it sets the bar's starting position.
    this.owner.element.setBorderWidth(progress * 15.0F / 100.0F);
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
