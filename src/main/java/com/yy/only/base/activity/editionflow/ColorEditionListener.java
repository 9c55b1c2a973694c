/*
 * Writes colors picked on the battery color bar into the battery element owned by
 * ColorEditionFlow.
 */
package com.yy.only.base.activity.editionflow;

import com.yy.only.base.view.ColorSelectListener;
import com.yy.only.base.view.ColorSelectorBar;

final class ColorEditionListener
  implements ColorSelectListener
{
  final ColorEditionFlow owner;
  final ColorSelectorBar colorBar;

  ColorEditionListener(ColorEditionFlow owner, ColorSelectorBar colorBar)
  {
    this.owner = owner;
    this.colorBar = colorBar;
  }

  @Override
  public final void onColorSelect(int color)
  {
    if (this.owner.battery != null)
    {
      // The bar is updated from the battery's stored color, not from the picked value, so it shows
      // what the element kept.
      this.owner.battery.setColor(color);
      this.colorBar.setSelectedColor(this.owner.battery.getColor());
    }
  }
}
