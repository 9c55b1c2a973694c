package com.yy.only.base.activity.editionflow;

import com.yy.only.base.view.ColorSelectListener;
import com.yy.only.base.view.ColorSelectorBar;

/**
 * Applies a pick to the secondary color and mirrors the stored value back into the bar.
 */
final class SecondaryColorListener
  implements ColorSelectListener
{
  final SecondaryColorEditionFlow owner;
  final ColorSelectorBar colorBar;

  SecondaryColorListener(SecondaryColorEditionFlow paramSecondaryColorEditionFlow, ColorSelectorBar paramColorSelectorBar)
  {
    this.owner = paramSecondaryColorEditionFlow;
    this.colorBar = paramColorSelectorBar;
  }

  @Override
  public final void onColorSelect(int paramInt)
  {
    // A pick that arrives after the element is gone does nothing.
    if (this.owner.element != null)
    {
      this.owner.element.setTextColor(paramInt);
      this.colorBar.setSelectedColor(this.owner.element.getTextColor());
    }
  }
}
