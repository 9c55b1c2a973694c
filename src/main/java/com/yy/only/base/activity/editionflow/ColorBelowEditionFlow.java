/*
 * Supplies the panel content for a hollow text element. The base class asks for the tab host view
 * and the panel height. The view holds one neutral color bar, which starts on the element's below
 * color and reports picks to ColorBelowListener.
 */
package com.yy.only.base.activity.editionflow;

import android.view.LayoutInflater;
import android.view.View;

import com.yy.only.base.R;
import com.yy.only.base.view.ColorSelectorBar;
import com.yy.only.base.wallpaper.ColorPalettes;

public final class ColorBelowEditionFlow extends HollowTextFlowBase
{
  public ColorBelowEditionFlow(EditionFlowHost host)
  {
    super(host);
  }

  @Override
  public final View createTabHost()
  {
    View view = LayoutInflater.from(this.host.getActivity()).inflate(R.layout.menu_view_color_selector, null);
    ColorSelectorBar colorBar = (ColorSelectorBar)view.findViewById(R.id.color_selector_bar);
    colorBar.setColors(ColorPalettes.neutralColors);
    // The bar starts on the below color only. The listener keeps the above color equal to it.
    colorBar.setSelectedColor(this.element.getColorBelow());
    colorBar.setColorSelectListener(new ColorBelowListener(this, colorBar));
    return view;
  }

  @Override
  public final int getPanelHeight()
  {
    // Uses the same fixed height dimension as the other single color bar panels in this package.
    return this.host.getActivity().getResources().getDimensionPixelSize(R.dimen.simple_menu_view_height);
  }
}
