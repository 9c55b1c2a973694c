/*
 * Writes colors picked on the secondary color bar into the text color of the lock element.
 */
package com.yy.only.base.activity.editionflow;

import com.yy.only.base.view.ColorSelectListener;
import com.yy.only.base.view.ColorSelectorBar;

final class SecondaryColorListener
  implements ColorSelectListener
{
  final SecondaryColorEditionFlow owner;
  final ColorSelectorBar colorBar;

  SecondaryColorListener(SecondaryColorEditionFlow owner, ColorSelectorBar colorBar)
  {
    this.owner = owner;
    this.colorBar = colorBar;
  }

  @Override
  public final void onColorSelect(int color)
  {
    // Picks are dropped while the flow's element field is null.
    if (this.owner.element != null)
    {
      this.owner.element.setTextColor(color);
      // The bar shows the text color read back from the element.
      this.colorBar.setSelectedColor(this.owner.element.getTextColor());
    }
  }
}
