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

/**
 * Chooses one of three sticky panels: a flagged image gets border color, opacity and border width;
 * a mono sticky gets a color shader and opacity; anything else gets opacity only.
 */
public final class StickyEditionFlow extends EditionFlow
{
  /**
   * Unlike the sibling flows, close() leaves this field set, so listeners can still reach the
   * element.
   */
  StickyImageElement element;

  public StickyEditionFlow(EditionFlowHost paramEditionFlowHost)
  {
    super(paramEditionFlowHost);
  }

  @Override
  public final void begin(BaseDiyElement paramBaseDiyElement, boolean paramBoolean)
  {
    this.element = ((StickyImageElement)paramBaseDiyElement);
    if (this.element != null)
      this.element.startEditionFlow();
    EditionFlowHost localEditionFlowHost = this.host;
    View localView;
    // The order of the checks matters: the flagged-image case wins over the mono case.
    if (this.element.isImageFlagged())
    {
      localView = View.inflate(this.host.getActivity(), R.layout.sticky_edition_menu_view_photo_layout, null);
      ColorSelectorBar localColorSelectorBar = (ColorSelectorBar)localView.findViewById(R.id.color_selector_bar);
      localColorSelectorBar.setColors(ColorPalettes.neutralColors);
      localColorSelectorBar.setSelectedColor(this.element.getBorderColor());
      localColorSelectorBar.setColorSelectListener(new StickyColorListener(this, localColorSelectorBar));
      ((TextView)localView.findViewById(R.id.opacity_seeker_text)).setText(this.host.getActivity().getResources().getString(R.string.transparency));
      SeekBar localSeekBar3 = (SeekBar)localView.findViewById(R.id.opacity_seeker);
      // The opacity value is used directly as the seek bar progress.
      localSeekBar3.setProgress(this.element.getOpacity());
      localSeekBar3.setOnSeekBarChangeListener(new StickyOpacitySeekListener(this));
      ((TextView)localView.findViewById(R.id.border_seeker_text)).setText(this.host.getActivity().getResources().getString(R.string.border_size));
      SeekBar localSeekBar2 = (SeekBar)localView.findViewById(R.id.border_seeker);
      // The border width range 0 to 15 maps to progress 0 to 100. A width of 6 gives progress 40,
      // and fractional progress is truncated.
      localSeekBar2.setProgress((int)(this.element.getBorderWidth() * 100.0F / 15.0F));
      localSeekBar2.setOnSeekBarChangeListener(new BorderSeekListener(this));
    }
    else if (this.element.isMono())
    {
      localView = View.inflate(this.host.getActivity(), R.layout.sticky_edition_menu_view_mono_layout, null);
      ColorSelectorBar localColorSelectorBar2 = (ColorSelectorBar)localView.findViewById(R.id.color_selector_bar);
      localColorSelectorBar2.setColors(ColorPalettes.neutralColors);
      localColorSelectorBar2.setSelectedColor(this.element.getColorShader());
      localColorSelectorBar2.setColorSelectListener(new ColorBarChangeRelay(this, localColorSelectorBar2));
      ((TextView)localView.findViewById(R.id.opacity_seeker_text)).setText(this.host.getActivity().getResources().getString(R.string.transparency));
      SeekBar localSeekBar1 = (SeekBar)localView.findViewById(R.id.opacity_seeker);
      localSeekBar1.setProgress(this.element.getOpacity());
      localSeekBar1.setOnSeekBarChangeListener(new TransparencySeekListener(this));
    }
    else
    {
      localView = View.inflate(this.host.getActivity(), R.layout.sticky_edition_menu_view_layout, null);
      ((TextView)localView.findViewById(R.id.opacity_seeker_text)).setText(this.host.getActivity().getResources().getString(R.string.transparency));
      SeekBar localSeekBar4 = (SeekBar)localView.findViewById(R.id.opacity_seeker);
      localSeekBar4.setProgress(this.element.getOpacity());
      localSeekBar4.setOnSeekBarChangeListener(new ShadowTransparencySeekListener(this));
    }
    // Both the image and mono panels are 150dp high, and the opacity-only panel is 75dp.
    localEditionFlowHost.showPanel(localView,
        this.element.isImageFlagged() ? ScreenUtils.dpToPx(150.0F)
        : this.element.isMono() ? ScreenUtils.dpToPx(150.0F) : ScreenUtils.dpToPx(75.0F), 1);
  }

  @Override
  public final void close()
  {
    // The element stays referenced after close.
    BaseDiyElement localElement = this.element;
    if (localElement != null)
      localElement.finishEditionFlow();
    this.host.hidePanel();
  }
}
