/*
 * Applies a color picked in the hollow text panel to that panel's element.
 */
package com.yy.only.base.activity.editionflow;

import com.yy.only.base.view.ColorSelectListener;
import com.yy.only.base.view.ColorSelectorBar;

final class ColorBelowListener
  implements ColorSelectListener
{
  final ColorBelowEditionFlow owner;
  final ColorSelectorBar colorBar;

  ColorBelowListener(ColorBelowEditionFlow owner, ColorSelectorBar colorBar)
  {
    this.owner = owner;
    this.colorBar = colorBar;
  }

  @Override
  public final void onColorSelect(int color)
  {
    if (this.owner.element != null)
    {
      // One pick sets both the below and the above color, so the two stay equal. The bar then
      // shows the below color read back from the element.
      this.owner.element.setColorBelow(color);
      this.owner.element.setColorAbove(color);
      this.colorBar.setSelectedColor(this.owner.element.getColorBelow());
    }
  }
}
