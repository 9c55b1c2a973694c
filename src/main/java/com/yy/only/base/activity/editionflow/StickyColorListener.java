/*
 * Sets the border color of the sticky image from the photo layout's color bar.
 */
package com.yy.only.base.activity.editionflow;

import com.yy.only.base.view.ColorSelectListener;
import com.yy.only.base.view.ColorSelectorBar;

final class StickyColorListener
  implements ColorSelectListener
{
  final StickyEditionFlow owner;
  final ColorSelectorBar colorBar;

  StickyColorListener(StickyEditionFlow owner, ColorSelectorBar colorBar)
  {
    this.owner = owner;
    this.colorBar = colorBar;
  }

  @Override
  public final void onColorSelect(int color)
  {
    // The element is not null-checked here. The bar is marked with the picked color directly
    // instead of a value read back from the element.
    this.owner.element.setBorderColor(color);
    this.colorBar.setSelectedColor(color);
  }
}
