/*
 * Writes colors picked on the mono color bar into the text fill of MonoColorEditionFlow's text
 * item.
 */
package com.yy.only.base.activity.editionflow;

import com.yy.only.base.view.ColorSelectListener;
import com.yy.only.base.view.ColorSelectorBar;

final class MonoColorListener
  implements ColorSelectListener
{
  final MonoColorEditionFlow owner;
  final ColorSelectorBar colorBar;

  MonoColorListener(MonoColorEditionFlow owner, ColorSelectorBar colorBar)
  {
    this.owner = owner;
    this.colorBar = colorBar;
  }

  @Override
  public final void onColorSelect(int color)
  {
    // Picks are skipped while the flow has no text item.
    if (this.owner.textItem != null)
    {
      this.owner.textItem.setTextFillColor(color);
      // The bar is updated from the stored fill color, not the picked one.
      this.colorBar.setSelectedColor(this.owner.textItem.getTextFillColor());
    }
  }
}
