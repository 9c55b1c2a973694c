/*
 * An adapter over the panel's shortcutPackages list. Each row is a 44dp square ImageView wrapped
 * in a ShortcutViewHolder, and binding asks Picasso to load the icon for the package at that
 * position.
 */
package com.yy.only.base.secondscreen.view;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.yy.only.base.utils.ScreenUtils;

/**
 * Icons of the shortcut apps, loaded through the "pname:" package-name URI.
 */
final class ShortcutAppAdapter extends RecyclerView.Adapter<ShortcutViewHolder> {
	final ToolPanel panel;

	ShortcutAppAdapter(ToolPanel panel) {
		this.panel = panel;
	}

	@Override
	public final ShortcutViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		ImageView iconView = new ImageView(parent.getContext());
		int size = ScreenUtils.dpToPx(44.0F);
		iconView.setLayoutParams(new RecyclerView.LayoutParams(size, size));
		return new ShortcutViewHolder(panel, iconView);
	}

	@Override
	public final void onBindViewHolder(ShortcutViewHolder holder, int position) {
		// The list is read live from the panel, so it may only change together with a
		// notifyDataSetChanged call, as ShortcutListSubscriber does.
		Picasso.with(panel.getContext()).load(Uri.parse("pname:" + panel.shortcutPackages.get(position)))
				.into(holder.iconView);
	}

	@Override
	public final int getItemCount() {
		return panel.shortcutPackages.size();
	}
}
