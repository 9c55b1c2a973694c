/*
 * Edits the color of a battery element. begin runs the base begin first and only then reads
 * this.battery for the bar's starting color. It then builds a neutral color bar and shows it as a
 * panel of type 4. close runs the base close and then hides the panel.
 */
package com.yy.only.base.activity.editionflow;

import android.view.LayoutInflater;
import android.view.View;

import com.yy.only.base.R;
import com.yy.only.base.diy.BaseDiyElement;
import com.yy.only.base.view.ColorSelectorBar;
import com.yy.only.base.wallpaper.ColorPalettes;

public final class ColorEditionFlow extends BatteryFlowBase
{
  public ColorEditionFlow(EditionFlowHost host)
  {
    super(host);
  }

  @Override
  public final void begin(BaseDiyElement element, boolean animate)
  {
    super.begin(element, animate);
    View view = LayoutInflater.from(this.flowHost.getActivity()).inflate(R.layout.menu_view_color_selector, null);
    ColorSelectorBar colorBar = (ColorSelectorBar)view.findViewById(R.id.color_selector_bar);
    colorBar.setColors(ColorPalettes.neutralColors);
    colorBar.setSelectedColor(this.battery.getColor());
    // The listener keeps a reference to this flow and reads its battery field on every pick.
    colorBar.setColorSelectListener(new ColorEditionListener(this, colorBar));
    this.flowHost.showPanel(view, this.flowHost.getActivity().getResources().getDimensionPixelSize(R.dimen.simple_menu_view_height), 4);
  }

  @Override
  public final void close()
  {
    // The base close runs before the panel is hidden.
    super.close();
    this.flowHost.hidePanel();
  }
}
