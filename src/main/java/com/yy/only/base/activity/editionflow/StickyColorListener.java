package com.yy.only.base.activity.editionflow;

import com.yy.only.base.view.ColorSelectListener;
import com.yy.only.base.view.ColorSelectorBar;

/**
 * Sets the sticky border color with no null guard. It relies on the element staying set.
 */
final class StickyColorListener
  implements ColorSelectListener
{
  final StickyEditionFlow owner;
  final ColorSelectorBar colorBar;

  StickyColorListener(StickyEditionFlow paramStickyEditionFlow, ColorSelectorBar paramColorSelectorBar)
  {
    this.owner = paramStickyEditionFlow;
    this.colorBar = paramColorSelectorBar;
  }

  @Override
  public final void onColorSelect(int paramInt)
  {
    this.owner.element.setBorderColor(paramInt);
    // Echoes the raw pick, not a value read back from the element.
    this.colorBar.setSelectedColor(paramInt);
  }
}
