package com.yy.only.base.activity.editionflow;

import android.view.LayoutInflater;
import android.view.View;

import com.yy.only.base.R;
import com.yy.only.base.diy.BaseDiyElement;
import com.yy.only.base.diy.element.plugin.WeatherElement;
import com.yy.only.base.view.ColorSelectorBar;
import com.yy.only.base.wallpaper.ColorPalettes;

/**
 * Color-only editing for a weather element.
 */
public final class WeatherEditionFlow extends EditionFlow
{
  protected WeatherElement weatherElement;

  public WeatherEditionFlow(EditionFlowHost paramEditionFlowHost)
  {
    super(paramEditionFlowHost);
  }

  @Override
  public final void begin(BaseDiyElement paramBaseDiyElement, boolean paramBoolean)
  {
    // The cast fails unless a WeatherElement, or null, is passed.
    this.weatherElement = ((WeatherElement)paramBaseDiyElement);
    if (this.weatherElement != null)
      this.weatherElement.startEditionFlow();
    EditionFlowHost localEditionFlowHost = this.host;
    View localView = LayoutInflater.from(this.host.getActivity()).inflate(R.layout.menu_view_color_selector, null);
    ColorSelectorBar localColorSelectorBar = (ColorSelectorBar)localView.findViewById(R.id.color_selector_bar);
    localColorSelectorBar.setColors(ColorPalettes.neutralColors);
    localColorSelectorBar.setSelectedColor(this.weatherElement.getColor());
    localColorSelectorBar.setColorSelectListener(new WeatherColorListener(this, localColorSelectorBar));
    localEditionFlowHost.showPanel(localView, this.host.getActivity().getResources().getDimensionPixelSize(R.dimen.simple_menu_view_height), 4);
  }

  @Override
  public final void close()
  {
    // The field is cleared first, so color picks arriving afterwards are ignored.
    BaseDiyElement localElement = this.weatherElement;
    this.weatherElement = null;
    if (localElement != null)
      localElement.finishEditionFlow();
    // The panel is hidden even without an element.
    this.host.hidePanel();
  }
}
