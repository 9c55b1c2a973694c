/*
 * Hands itself to ColorSelectorAdapter and ColorSelectorItemClickListener, and keeps the colours,
 * the selected colour and the listener in package fields within their reach.
 */
package com.yy.only.base.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;

import com.yy.only.base.view.hlistview.widget.HListView;

/**
 * A row of colour swatches; a tapped swatch's colour goes to colorSelectListener and the swatch
 * matching the selected colour is shown activated.
 */
public class ColorSelectorBar extends HListView {
	int[] colors = new int[0];
	ColorSelectListener colorSelectListener;
	int selectedColor;
	final ColorSelectorAdapter swatchAdapter = new ColorSelectorAdapter(this);

	public ColorSelectorBar(Context context) {
		this(context, null);
	}

	public ColorSelectorBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		// A transparent selector hides the list's own press highlight, leaving the activated state
		// to mark the selection.
		setSelector(new ColorDrawable(0));
		setAdapter(swatchAdapter);
		setOnItemClickListener(new ColorSelectorItemClickListener(this));
	}

	public final void setColors(int[] colors) {
		this.colors = colors;
		swatchAdapter.notifyDataSetChanged();
		// The current selection is reapplied to the new colours.
		setSelectedColor(selectedColor);
	}

	public final void setSelectedColor(int color) {
		selectedColor = color;
		// Child i is paired with colors[i], and only attached views are marked; a colour that
		// occurs twice activates every swatch holding it.
		for (int i = 0; i < getChildCount() && i < colors.length; i++) {
			getChildAt(i).setActivated(colors[i] == color);
		}
	}

	public final void setColorSelectListener(ColorSelectListener listener) {
		colorSelectListener = listener;
	}
}
