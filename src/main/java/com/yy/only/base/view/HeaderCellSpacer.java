package com.yy.only.base.view;

import android.content.Context;
import android.view.View;

/**
 * Fills the rest of a header row, as tall as the header, since the grid takes a row's height from
 * its last cell.
 */
final class HeaderCellSpacer extends View {
	HeaderRowView row;

	HeaderCellSpacer(Context context) {
		super(context);
		setVisibility(View.INVISIBLE);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Height copied from the header row so the whole row lines up; row must be set first.
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), row.getMeasuredHeight());
	}
}
