package com.yy.only.base.activity.editionflow;

import android.view.LayoutInflater;
import android.view.View;

import com.yy.only.base.R;
import com.yy.only.base.view.ColorSelectorBar;
import com.yy.only.base.wallpaper.ColorPalettes;

/**
 * Edits the below color of the hollow text element. The listener also copies that color to the
 * above color.
 */
public final class ColorBelowEditionFlow extends HollowTextFlowBase
{
  public ColorBelowEditionFlow(EditionFlowHost paramEditionFlowHost)
  {
    super(paramEditionFlowHost);
  }

  @Override
  public final View createTabHost()
  {
    View localView = LayoutInflater.from(this.host.getActivity()).inflate(R.layout.menu_view_color_selector, null);
    ColorSelectorBar localColorSelectorBar = (ColorSelectorBar)localView.findViewById(R.id.color_selector_bar);
    localColorSelectorBar.setColors(ColorPalettes.neutralColors);
    // The initial selection shows the below color only.
    localColorSelectorBar.setSelectedColor(this.element.getColorBelow());
    localColorSelectorBar.setColorSelectListener(new ColorBelowListener(this, localColorSelectorBar));
    return localView;
  }

  @Override
  public final int getPanelHeight()
  {
    // The same simple menu height as the other single-selector panels.
    return this.host.getActivity().getResources().getDimensionPixelSize(R.dimen.simple_menu_view_height);
  }
}
