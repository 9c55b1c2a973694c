package com.yy.only.base.view.hlistview.widget;

import android.database.DataSetObserver;

/**
 * Rebuilds the list's item views when its adapter's data changes.
 */
final class HListDataObserver extends DataSetObserver {
	final HListView list;

	HListDataObserver(HListView list) {
		this.list = list;
	}

	@Override
	public void onChanged() {
		// Any change or invalidation rebuilds every item view.
		list.fillItems();
	}

	@Override
	public void onInvalidated() {
		list.fillItems();
	}
}
