/*
 * Edits a weather element with a single neutral color bar. begin stores the element, starts its
 * edit flow, preselects its color and shows the bar as a panel of type 4. WeatherColorListener
 * reads the stored element on each pick. close clears the field, finishes the edit flow and hides
 * the panel.
 */
package com.yy.only.base.activity.editionflow;

import android.view.LayoutInflater;
import android.view.View;

import com.yy.only.base.R;
import com.yy.only.base.diy.BaseDiyElement;
import com.yy.only.base.diy.element.plugin.WeatherElement;
import com.yy.only.base.view.ColorSelectorBar;
import com.yy.only.base.wallpaper.ColorPalettes;

public final class WeatherEditionFlow extends EditionFlow
{
  /**
   * This field is shared with WeatherColorListener. It is null after close.
   */
  protected WeatherElement weatherElement;

  public WeatherEditionFlow(EditionFlowHost host)
  {
    super(host);
  }

  @Override
  public final void begin(BaseDiyElement element, boolean animate)
  {
    // The cast throws if the element passed in is not a WeatherElement.
    this.weatherElement = ((WeatherElement)element);
    if (this.weatherElement != null)
      this.weatherElement.startEditionFlow();
    View view = LayoutInflater.from(this.host.getActivity()).inflate(R.layout.menu_view_color_selector, null);
    ColorSelectorBar colorBar = (ColorSelectorBar)view.findViewById(R.id.color_selector_bar);
    colorBar.setColors(ColorPalettes.neutralColors);
    colorBar.setSelectedColor(this.weatherElement.getColor());
    colorBar.setColorSelectListener(new WeatherColorListener(this, colorBar));
    this.host.showPanel(view, this.host.getActivity().getResources().getDimensionPixelSize(R.dimen.simple_menu_view_height), 4);
  }

  @Override
  public final void close()
  {
    // The field is nulled before finishEditionFlow, so picks that arrive afterwards are dropped by
    // the listener's null check.
    BaseDiyElement element = this.weatherElement;
    this.weatherElement = null;
    if (element != null)
      element.finishEditionFlow();
    this.host.hidePanel();
  }
}
