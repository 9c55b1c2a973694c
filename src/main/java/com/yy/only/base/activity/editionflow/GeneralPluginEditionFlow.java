/*
 * Edits a general plugin element with one neutral color bar. begin stores the element and starts
 * its edit flow. It then preselects the element's color and shows the bar as a panel of type 4.
 * GeneralPluginColorListener reads the pluginElement field on each pick. close clears that field
 * before finishing the edit flow and hiding the panel.
 */
package com.yy.only.base.activity.editionflow;

import android.view.LayoutInflater;
import android.view.View;

import com.yy.only.base.R;
import com.yy.only.base.diy.BaseDiyElement;
import com.yy.only.base.diy.element.plugin.GeneralPluginElement;
import com.yy.only.base.view.ColorSelectorBar;
import com.yy.only.base.wallpaper.ColorPalettes;

public final class GeneralPluginEditionFlow extends EditionFlow
{
  /**
   * This field is shared with GeneralPluginColorListener. It is null after close.
   */
  protected GeneralPluginElement pluginElement;

  public GeneralPluginEditionFlow(EditionFlowHost host)
  {
    super(host);
  }

  @Override
  public final void begin(BaseDiyElement element, boolean animate)
  {
    // The cast throws if the host passes an element that is not a GeneralPluginElement.
    this.pluginElement = ((GeneralPluginElement)element);
    if (this.pluginElement != null)
      this.pluginElement.startEditionFlow();
    View view = LayoutInflater.from(this.host.getActivity()).inflate(R.layout.menu_view_color_selector, null);
    ColorSelectorBar colorBar = (ColorSelectorBar)view.findViewById(R.id.color_selector_bar);
    colorBar.setColors(ColorPalettes.neutralColors);
    colorBar.setSelectedColor(this.pluginElement.getColor());
    colorBar.setColorSelectListener(new GeneralPluginColorListener(this, colorBar));
    this.host.showPanel(view, this.host.getActivity().getResources().getDimensionPixelSize(R.dimen.simple_menu_view_height), 4);
  }

  @Override
  public final void close()
  {
    // The field is nulled before finishEditionFlow, so the listener's null check drops any pick
    // that arrives after close.
    BaseDiyElement element = this.pluginElement;
    this.pluginElement = null;
    if (element != null)
      element.finishEditionFlow();
    this.host.hidePanel();
  }
}
