package com.yy.only.base.activity.editionflow;

import android.view.LayoutInflater;
import android.view.View;

import com.yy.only.base.R;
import com.yy.only.base.view.ColorSelectorBar;
import com.yy.only.base.wallpaper.ColorPalettes;

/**
 * Supplies the panel content for a text element with a single fill color. The base class asks for
 * the tab view and its height. The view is a neutral color bar that starts on the text fill color
 * and reports picks to MonoColorListener.
 */
public final class MonoColorEditionFlow extends TextEditionFlowBase
{
  public MonoColorEditionFlow(EditionFlowHost host)
  {
    super(host);
  }

  @Override
  public final View createTabHost()
  {
    View view = LayoutInflater.from(this.host.getActivity()).inflate(R.layout.menu_view_color_selector, null);
    ColorSelectorBar colorBar = (ColorSelectorBar)view.findViewById(R.id.color_selector_bar);
    colorBar.setColors(ColorPalettes.neutralColors);
    colorBar.setSelectedColor(this.textItem.getTextFillColor());
    colorBar.setColorSelectListener(new MonoColorListener(this, colorBar));
    return view;
  }

  /**
   * Returns the same fixed height dimension that the other single color bar panels use.
   */
  @Override
  public final int getTabHeight()
  {
    return this.host.getActivity().getResources().getDimensionPixelSize(R.dimen.simple_menu_view_height);
  }
}
