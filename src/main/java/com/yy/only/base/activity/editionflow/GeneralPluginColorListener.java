/*
 * Writes colors picked on the plugin color bar into the element that GeneralPluginEditionFlow is
 * editing.
 */
package com.yy.only.base.activity.editionflow;

import com.yy.only.base.view.ColorSelectListener;
import com.yy.only.base.view.ColorSelectorBar;

final class GeneralPluginColorListener
  implements ColorSelectListener
{
  final GeneralPluginEditionFlow owner;
  final ColorSelectorBar colorBar;

  GeneralPluginColorListener(GeneralPluginEditionFlow owner, ColorSelectorBar colorBar)
  {
    this.owner = owner;
    this.colorBar = colorBar;
  }

  @Override
  public final void onColorSelect(int color)
  {
    // The element is null after the flow's close, so late picks are dropped.
    if (this.owner.pluginElement != null)
    {
      this.owner.pluginElement.setColor(color);
      // The bar is updated from the element's stored color rather than the picked value.
      this.colorBar.setSelectedColor(this.owner.pluginElement.getColor());
    }
  }
}
