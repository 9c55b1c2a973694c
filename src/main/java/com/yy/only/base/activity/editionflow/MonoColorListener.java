package com.yy.only.base.activity.editionflow;

import com.yy.only.base.view.ColorSelectListener;
import com.yy.only.base.view.ColorSelectorBar;

/**
 * Sets the text item's color while the flow holds one.
 */
final class MonoColorListener
  implements ColorSelectListener
{
  final MonoColorEditionFlow owner;
  final ColorSelectorBar colorBar;

  MonoColorListener(MonoColorEditionFlow paramMonoColorEditionFlow, ColorSelectorBar paramColorSelectorBar)
  {
    this.owner = paramMonoColorEditionFlow;
    this.colorBar = paramColorSelectorBar;
  }

  @Override
  public final void onColorSelect(int paramInt)
  {
    if (this.owner.textItem != null)
    {
      this.owner.textItem.setTextFillColor(paramInt);
      // The bar shows the color as stored by the text item.
      this.colorBar.setSelectedColor(this.owner.textItem.getTextFillColor());
    }
  }
}
