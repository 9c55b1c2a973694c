package com.yy.only.base.activity.editionflow;

import com.yy.only.base.view.ColorSelectListener;
import com.yy.only.base.view.ColorSelectorBar;

/**
 * Forwards color picks to the date element while the flow still holds one.
 */
final class DateColorListener
  implements ColorSelectListener
{
  final DateEditionFlow owner;
  final ColorSelectorBar colorBar;

  DateColorListener(DateEditionFlow paramDateEditionFlow, ColorSelectorBar paramColorSelectorBar)
  {
    this.owner = paramDateEditionFlow;
    this.colorBar = paramColorSelectorBar;
  }

  @Override
  public final void onColorSelect(int paramInt)
  {
    if (this.owner.dateElement != null)
    {
      this.owner.dateElement.setColor(paramInt);
      // Shows the element's stored color after the set, keeping the bar in step with the element.
      this.colorBar.setSelectedColor(this.owner.dateElement.getColor());
    }
  }
}
