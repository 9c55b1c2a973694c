/*
 * Writes colors picked on the date color bar into the date element that DateEditionFlow is
 * currently editing.
 */
package com.yy.only.base.activity.editionflow;

import com.yy.only.base.view.ColorSelectListener;
import com.yy.only.base.view.ColorSelectorBar;

final class DateColorListener
  implements ColorSelectListener
{
  final DateEditionFlow owner;
  final ColorSelectorBar colorBar;

  DateColorListener(DateEditionFlow owner, ColorSelectorBar colorBar)
  {
    this.owner = owner;
    this.colorBar = colorBar;
  }

  @Override
  public final void onColorSelect(int color)
  {
    // Picks are ignored once DateEditionFlow.close has cleared the element field.
    if (this.owner.dateElement != null)
    {
      this.owner.dateElement.setColor(color);
      // The color is read back from the element so the bar shows the value it actually stored.
      this.colorBar.setSelectedColor(this.owner.dateElement.getColor());
    }
  }
}
