/*
 * Wraps the item adapter so that the first headerCells positions are header cells, a whole row per
 * header. Every later position maps to the item position minus headerCells.
 */
package com.yy.only.base.view;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

/**
 * Puts a grid's header rows before the items of its adapter.
 */
final class HeaderGridAdapter extends BaseAdapter {
	final HeaderGridView grid;
	final ListAdapter adapter;

	HeaderGridAdapter(HeaderGridView grid, ListAdapter adapter) {
		this.grid = grid;
		this.adapter = adapter;
	}

	@Override
	public final int getCount() {
		return grid.headerCells() + adapter.getCount();
	}

	@Override
	public final Object getItem(int position) {
		int p = position - grid.headerCells();
		return p < 0 ? null : adapter.getItem(p);
	}

	@Override
	public final long getItemId(int position) {
		int p = position - grid.headerCells();
		return p < 0 ? -1 : adapter.getItemId(p);
	}

	@Override
	public final boolean isEnabled(int position) {
		int p = position - grid.headerCells();
		return p >= 0 && adapter.isEnabled(p);
	}

	@Override
	public final boolean areAllItemsEnabled() {
		// Header cells are never enabled.
		return false;
	}

	@Override
	public final int getViewTypeCount() {
		return adapter.getViewTypeCount();
	}

	@Override
	public final int getItemViewType(int position) {
		int p = position - grid.headerCells();
		// Header cells get the ignore type so the grid does not recycle them into item rows.
		return p < 0 ? android.widget.AdapterView.ITEM_VIEW_TYPE_IGNORE : adapter.getItemViewType(p);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		int p = position - grid.headerCells();
		if (p >= 0) {
			return adapter.getView(p, convertView, parent);
		}
		// With 2 headers and 3 columns, positions 0 to 5 are header cells. Position 4 is row 1,
		// column 1, so it gets a spacer, while position 3 returns the second header's row view.
		int columns = Math.max(1, grid.getNumColumns());
		HeaderRowView row = grid.headers.get(position / columns);
		if (position % columns == 0) {
			return row;
		}
		HeaderCellSpacer spacer = new HeaderCellSpacer(parent.getContext());
		spacer.row = row;
		return spacer;
	}

	@Override
	public final void registerDataSetObserver(DataSetObserver observer) {
		super.registerDataSetObserver(observer);
		// Observers are registered with the item adapter too, so its data changes reach the grid.
		adapter.registerDataSetObserver(observer);
	}

	@Override
	public final void unregisterDataSetObserver(DataSetObserver observer) {
		super.unregisterDataSetObserver(observer);
		adapter.unregisterDataSetObserver(observer);
	}
}
