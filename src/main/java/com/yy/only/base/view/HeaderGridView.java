/*
 * Hands the grid a HeaderGridAdapter over the caller's adapter and the header rows, so the rows
 * come first. Item clicks are shifted back by headerCells.
 */
package com.yy.only.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;

/**
 * GridView whose header views each fill a whole row above the items; item clicks report positions
 * of the items' own adapter.
 */
public class HeaderGridView extends GridView {
	final ArrayList<HeaderRowView> headers = new ArrayList<HeaderRowView>();
	ListAdapter itemAdapter;

	public HeaderGridView(Context context) {
		super(context);
	}

	public HeaderGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public final void addHeaderView(View view) {
		headers.add(new HeaderRowView(this, view));
		if (itemAdapter != null) {
			// Wrapping again makes the grid see the new header count.
			setAdapter(itemAdapter);
		}
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		itemAdapter = adapter;
		super.setAdapter(adapter == null ? null : new HeaderGridAdapter(this, adapter));
	}

	final int headerCells() {
		// Each header takes a full row, and columns count as at least 1. For example, 2 headers in
		// 4 columns make 8 cells.
		return headers.size() * Math.max(1, getNumColumns());
	}

	@Override
	public boolean performItemClick(View view, int position, long id) {
		int itemPosition = position - headerCells();
		return itemPosition >= 0 && super.performItemClick(view, itemPosition, id);
	}
}
