/*
 * Builds the sticker editing menu: a color selector bar and a size seek bar, whose changes go to
 * the edit listener through two forwarders. Call setPictureSize before createView, because
 * createView reads the stored size and the color-bar flag only while inflating.
 */
package com.yy.only.base.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.yy.only.base.R;
import com.yy.only.base.diy.ElementEditListener;
import com.yy.only.base.wallpaper.ColorPalettes;

public final class StickyProMenu {
	private float pictureSize;
	private int selectedColor;
	private boolean showColorBar;
	/**
	 * The forwarders read this field at event time, so it can be set or replaced after the view is
	 * built.
	 */
	ElementEditListener pictureSizeListener;

	public StickyProMenu() {
		showColorBar = false;
	}

	public final View createView(Context context) {
		ViewGroup layout = (ViewGroup) View.inflate(context, R.layout.sticky_pro_menu, null);
		((ViewGroup) layout.findViewById(R.id.color_bar_container)).setVisibility(showColorBar ? View.VISIBLE : View.GONE);
		ColorSelectorBar selector = (ColorSelectorBar) layout.findViewById(R.id.color_selector_bar);
		selector.setColors(ColorPalettes.neutralColors);
		selector.colorSelectListener = new StickyColorForwarder(this);
		((TextView) layout.findViewById(R.id.seeker_text)).setText(R.string.picture_size);
		SeekBar seeker = (SeekBar) layout.findViewById(R.id.seeker);
		// The stored size is truncated to an int progress value.
		seeker.setProgress((int) pictureSize);
		seeker.setOnSeekBarChangeListener(new SeekBarProgressListener(this));
		return layout;
	}

	public final void setPictureSize(int size, boolean shouldShowColorBar) {
		selectedColor = -1;
		pictureSize = size;
		showColorBar = shouldShowColorBar;
	}

	public final void setPictureSizeListener(ElementEditListener listener) {
		pictureSizeListener = listener;
	}
}
