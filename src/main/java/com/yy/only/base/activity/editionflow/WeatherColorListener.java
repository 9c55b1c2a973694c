/*
 * Writes colors picked on the weather color bar into the element that WeatherEditionFlow is
 * editing.
 */
package com.yy.only.base.activity.editionflow;

import com.yy.only.base.view.ColorSelectListener;
import com.yy.only.base.view.ColorSelectorBar;

final class WeatherColorListener
  implements ColorSelectListener
{
  final WeatherEditionFlow owner;
  final ColorSelectorBar colorBar;

  WeatherColorListener(WeatherEditionFlow owner, ColorSelectorBar colorBar)
  {
    this.owner = owner;
    this.colorBar = colorBar;
  }

  @Override
  public final void onColorSelect(int color)
  {
    // Picks are ignored after close has cleared the element.
    if (this.owner.weatherElement != null)
    {
      this.owner.weatherElement.setColor(color);
      // The bar is updated from the element's stored color rather than the picked one.
      this.colorBar.setSelectedColor(this.owner.weatherElement.getColor());
    }
  }
}
