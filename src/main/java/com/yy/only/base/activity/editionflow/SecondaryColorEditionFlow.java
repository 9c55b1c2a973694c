/*
 * Supplies the panel content for a lock element's text color. The base class asks for the content
 * view and the flow height. The view is one neutral color bar that starts on the element's text
 * color and reports picks to SecondaryColorListener.
 */
package com.yy.only.base.activity.editionflow;

import android.view.LayoutInflater;
import android.view.View;

import com.yy.only.base.R;
import com.yy.only.base.view.ColorSelectorBar;
import com.yy.only.base.wallpaper.ColorPalettes;

public final class SecondaryColorEditionFlow extends LockEditionFlow
{
  public SecondaryColorEditionFlow(EditionFlowHost host)
  {
    super(host);
  }

  @Override
  public final View createContentView()
  {
    View view = LayoutInflater.from(this.host.getActivity()).inflate(R.layout.menu_view_color_selector, null);
    ColorSelectorBar colorBar = (ColorSelectorBar)view.findViewById(R.id.color_selector_bar);
    colorBar.setColors(ColorPalettes.neutralColors);
    colorBar.setSelectedColor(this.element.getTextColor());
    colorBar.setColorSelectListener(new SecondaryColorListener(this, colorBar));
    return view;
  }

  @Override
  public final int getFlowHeight()
  {
    // Returns the same fixed height dimension that the other single color bar panels use.
    return this.host.getActivity().getResources().getDimensionPixelSize(R.dimen.simple_menu_view_height);
  }
}
