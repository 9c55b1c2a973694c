/*
 * Builds one of three edit panels for a sticky image element and shows it as a panel of type 1.
 * The element's flags choose the layout. A flagged image gets border color, opacity and border
 * width controls. A mono element gets a shader color bar and opacity. Any other element gets
 * opacity only. Each control's listener holds this flow and writes through its element field, so
 * that field must stay set while the panel is shown.
 */
package com.yy.only.base.activity.editionflow;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.yy.only.base.R;
import com.yy.only.base.diy.BaseDiyElement;
import com.yy.only.base.diy.StickyImageElement;
import com.yy.only.base.utils.ScreenUtils;
import com.yy.only.base.view.ColorSelectorBar;
import com.yy.only.base.wallpaper.ColorPalettes;

public final class StickyEditionFlow extends EditionFlow
{
  /**
   * This field is package-visible because the color and seek listeners read it on every change.
   */
  StickyImageElement element;

  public StickyEditionFlow(EditionFlowHost host)
  {
    super(host);
  }

  @Override
  public final void begin(BaseDiyElement diyElement, boolean animate)
  {
    this.element = ((StickyImageElement)diyElement);
    if (this.element != null)
      this.element.startEditionFlow();
    View view;
    // The image flag is checked before the mono flag, so an element with both flags gets the photo
    // layout.
    if (this.element.isImageFlagged())
    {
      view = View.inflate(this.host.getActivity(), R.layout.sticky_edition_menu_view_photo_layout, null);
      ColorSelectorBar colorBar = (ColorSelectorBar)view.findViewById(R.id.color_selector_bar);
      colorBar.setColors(ColorPalettes.neutralColors);
      colorBar.setSelectedColor(this.element.getBorderColor());
      colorBar.setColorSelectListener(new StickyColorListener(this, colorBar));
      ((TextView)view.findViewById(R.id.opacity_seeker_text)).setText(this.host.getActivity().getResources().getString(R.string.transparency));
      SeekBar opacitySeekBar = (SeekBar)view.findViewById(R.id.opacity_seeker);
      // The element's opacity is used directly as the bar's progress. StickyOpacitySeekListener
      // writes the progress back unchanged.
      opacitySeekBar.setProgress(this.element.getOpacity());
      opacitySeekBar.setOnSeekBarChangeListener(new StickyOpacitySeekListener(this));
      ((TextView)view.findViewById(R.id.border_seeker_text)).setText(this.host.getActivity().getResources().getString(R.string.border_size));
      SeekBar borderSeekBar = (SeekBar)view.findViewById(R.id.border_seeker);
      // This inverts BorderSeekListener's scaling. For example, a width of 7.5 gives progress 50.
      borderSeekBar.setProgress((int)(this.element.getBorderWidth() * 100.0F / 15.0F));
      borderSeekBar.setOnSeekBarChangeListener(new BorderSeekListener(this));
    }
    else if (this.element.isMono())
    {
      view = View.inflate(this.host.getActivity(), R.layout.sticky_edition_menu_view_mono_layout, null);
      ColorSelectorBar colorBar = (ColorSelectorBar)view.findViewById(R.id.color_selector_bar);
      colorBar.setColors(ColorPalettes.neutralColors);
      colorBar.setSelectedColor(this.element.getColorShader());
      // A mono element's shader color is edited through ColorBarChangeRelay instead of the border
      // color listener.
      colorBar.setColorSelectListener(new ColorBarChangeRelay(this, colorBar));
      ((TextView)view.findViewById(R.id.opacity_seeker_text)).setText(this.host.getActivity().getResources().getString(R.string.transparency));
      SeekBar opacitySeekBar = (SeekBar)view.findViewById(R.id.opacity_seeker);
      opacitySeekBar.setProgress(this.element.getOpacity());
      opacitySeekBar.setOnSeekBarChangeListener(new TransparencySeekListener(this));
    }
    else
    {
      view = View.inflate(this.host.getActivity(), R.layout.sticky_edition_menu_view_layout, null);
      ((TextView)view.findViewById(R.id.opacity_seeker_text)).setText(this.host.getActivity().getResources().getString(R.string.transparency));
      SeekBar opacitySeekBar = (SeekBar)view.findViewById(R.id.opacity_seeker);
      opacitySeekBar.setProgress(this.element.getOpacity());
      opacitySeekBar.setOnSeekBarChangeListener(new ShadowTransparencySeekListener(this));
    }
    this.host.showPanel(view,
        this.element.isImageFlagged() ? ScreenUtils.dpToPx(150.0F)
        : this.element.isMono() ? ScreenUtils.dpToPx(150.0F) : ScreenUtils.dpToPx(75.0F), 1);
  }

  @Override
  public final void close()
  {
    // The element field is not cleared here, so the listeners still reach it after close.
    if (this.element != null)
      this.element.finishEditionFlow();
    this.host.hidePanel();
  }
}
