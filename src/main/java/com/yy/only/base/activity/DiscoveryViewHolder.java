/*
 * Per-row cache of a discovery cell's title, date and image views, stored in the row's tag by
 * DiscoveryListAdapter.
 */
package com.yy.only.base.activity;

import android.widget.ImageView;
import android.widget.TextView;

public final class DiscoveryViewHolder {
	final DiscoveryListAdapter adapter;
	public TextView titleView;
	public TextView infoView;
	public ImageView imageView;

	public DiscoveryViewHolder(final DiscoveryListAdapter adapter) {
		this.adapter = adapter;
	}
}
