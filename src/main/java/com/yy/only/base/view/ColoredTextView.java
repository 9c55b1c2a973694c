package com.yy.only.base.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A tag label drawn as white text on a rounded patch of its colour.
 */
public class ColoredTextView extends TextView {

	public ColoredTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setTextColor(Color.WHITE);
	}

	public final void setColor(String color) {
		GradientDrawable bg = new GradientDrawable();
		// parseColor throws IllegalArgumentException for a string it cannot read, such as a
		// malformed hex value.
		bg.setColor(Color.parseColor(color));
		// A 4dp radius: at density 3 this is 12px.
		bg.setCornerRadius(getResources().getDisplayMetrics().density * 4);
		setBackground(bg);
	}
}
