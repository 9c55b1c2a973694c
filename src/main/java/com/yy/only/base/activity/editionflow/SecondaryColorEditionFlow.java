package com.yy.only.base.activity.editionflow;

import android.view.LayoutInflater;
import android.view.View;

import com.yy.only.base.R;
import com.yy.only.base.view.ColorSelectorBar;
import com.yy.only.base.wallpaper.ColorPalettes;

/**
 * Edits the lock element's secondary color.
 */
public final class SecondaryColorEditionFlow extends LockEditionFlow
{
  public SecondaryColorEditionFlow(EditionFlowHost paramEditionFlowHost)
  {
    super(paramEditionFlowHost);
  }

  @Override
  public final View createContentView()
  {
    View localView = LayoutInflater.from(this.host.getActivity()).inflate(R.layout.menu_view_color_selector, null);
    ColorSelectorBar localColorSelectorBar = (ColorSelectorBar)localView.findViewById(R.id.color_selector_bar);
    localColorSelectorBar.setColors(ColorPalettes.neutralColors);
    // Starts from the element's current secondary color.
    localColorSelectorBar.setSelectedColor(this.element.getTextColor());
    localColorSelectorBar.setColorSelectListener(new SecondaryColorListener(this, localColorSelectorBar));
    return localView;
  }

  @Override
  public final int getFlowHeight()
  {
    return this.host.getActivity().getResources().getDimensionPixelSize(R.dimen.simple_menu_view_height);
  }
}
