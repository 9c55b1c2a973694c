/*
 * Edits a date element with a single neutral color bar. begin stores the element, starts its edit
 * flow, and shows the bar as a panel of type 4. DateColorListener reads the stored element on
 * every pick. close clears the field, finishes the element's edit flow and hides the panel.
 */
package com.yy.only.base.activity.editionflow;

import android.view.LayoutInflater;
import android.view.View;

import com.yy.only.base.R;
import com.yy.only.base.diy.BaseDiyElement;
import com.yy.only.base.diy.element.plugin.DateElement;
import com.yy.only.base.view.ColorSelectorBar;
import com.yy.only.base.wallpaper.ColorPalettes;

public final class DateEditionFlow extends EditionFlow
{
  /**
   * This field is read by DateColorListener. It is null after close.
   */
  protected DateElement dateElement;

  public DateEditionFlow(EditionFlowHost host)
  {
    super(host);
  }

  @Override
  public final void begin(BaseDiyElement element, boolean animate)
  {
    // The cast fails with ClassCastException if the host passes an element that is not a
    // DateElement.
    this.dateElement = ((DateElement)element);
    if (this.dateElement != null)
      this.dateElement.startEditionFlow();
    View view = LayoutInflater.from(this.host.getActivity()).inflate(R.layout.menu_view_color_selector, null);
    ColorSelectorBar colorBar = (ColorSelectorBar)view.findViewById(R.id.color_selector_bar);
    colorBar.setColors(ColorPalettes.neutralColors);
    colorBar.setSelectedColor(this.dateElement.getColor());
    colorBar.setColorSelectListener(new DateColorListener(this, colorBar));
    this.host.showPanel(view, this.host.getActivity().getResources().getDimensionPixelSize(R.dimen.simple_menu_view_height), 4);
  }

  @Override
  public final void close()
  {
    // The element is kept in a local and the field is nulled first, so any pick still arriving
    // from the bar skips the element through the listener's null check.
    BaseDiyElement element = this.dateElement;
    this.dateElement = null;
    if (element != null)
      element.finishEditionFlow();
    this.host.hidePanel();
  }
}
