/*
 * Wraps a header view so it spans a HeaderGridView row.
 */
package com.yy.only.base.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Holds one header of a HeaderGridView and measures to the grid's full inner width.
 */
final class HeaderRowView extends FrameLayout {
	final HeaderGridView grid;

	HeaderRowView(HeaderGridView grid, View header) {
		super(grid.getContext());
		this.grid = grid;
		// A view can have only one parent, so the header leaves its old one first.
		if (header.getParent() != null) {
			((ViewGroup) header.getParent()).removeView(header);
		}
		addView(header);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Uses the grid's inner width, not the column width the grid offers.
		int width = grid.getMeasuredWidth() - grid.getPaddingLeft() - grid.getPaddingRight();
		super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
	}
}
