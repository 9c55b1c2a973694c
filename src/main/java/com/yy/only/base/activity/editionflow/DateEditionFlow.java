package com.yy.only.base.activity.editionflow;

import android.view.LayoutInflater;
import android.view.View;

import com.yy.only.base.R;
import com.yy.only.base.diy.BaseDiyElement;
import com.yy.only.base.diy.element.plugin.DateElement;
import com.yy.only.base.view.ColorSelectorBar;
import com.yy.only.base.wallpaper.ColorPalettes;

/**
 * Color-only editing for a date element.
 */
public final class DateEditionFlow extends EditionFlow
{
  protected DateElement dateElement;

  public DateEditionFlow(EditionFlowHost paramEditionFlowHost)
  {
    super(paramEditionFlowHost);
  }

  @Override
  public final void begin(BaseDiyElement paramBaseDiyElement, boolean paramBoolean)
  {
    // The cast fails unless a DateElement, or null, is passed.
    this.dateElement = ((DateElement)paramBaseDiyElement);
    if (this.dateElement != null)
      this.dateElement.startEditionFlow();
    EditionFlowHost localEditionFlowHost = this.host;
    View localView = LayoutInflater.from(this.host.getActivity()).inflate(R.layout.menu_view_color_selector, null);
    ColorSelectorBar localColorSelectorBar = (ColorSelectorBar)localView.findViewById(R.id.color_selector_bar);
    localColorSelectorBar.setColors(ColorPalettes.neutralColors);
    localColorSelectorBar.setSelectedColor(this.dateElement.getColor());
    localColorSelectorBar.setColorSelectListener(new DateColorListener(this, localColorSelectorBar));
    localEditionFlowHost.showPanel(localView, this.host.getActivity().getResources().getDimensionPixelSize(R.dimen.simple_menu_view_height), 4);
  }

  @Override
  public final void close()
  {
    // The field is cleared before finishEditionFlow, so a color pick arriving afterwards is
    // dropped.
    BaseDiyElement localElement = this.dateElement;
    this.dateElement = null;
    if (localElement != null)
      localElement.finishEditionFlow();
    // The panel is hidden even when no element was set.
    this.host.hidePanel();
  }
}
