/*
 * A view holder whose root view is the icon itself. The click listener is attached once, when the
 * holder is created, rather than on each bind.
 */
package com.yy.only.base.secondscreen.view;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

final class ShortcutViewHolder extends RecyclerView.ViewHolder {
	final ToolPanel panel;
	final ImageView iconView;

	ShortcutViewHolder(ToolPanel panel, ImageView iconView) {
		super(iconView);
		this.panel = panel;
		this.iconView = iconView;
		iconView.setOnClickListener(new ShortcutClickListener(this, panel));
	}
}
