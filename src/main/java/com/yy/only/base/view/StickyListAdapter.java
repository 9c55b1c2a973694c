/*
 * Adapter for the horizontal sticky list. Resource images from positions come first, then every
 * loaded sticker model, each shown in an ImageView built by the list. Sticker cells keep a
 * StickyViewTag so that a recycled view already showing the same sticker id is not loaded again.
 */
package com.yy.only.base.view;

import com.yy.only.base.utils.StickyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;


final class StickyListAdapter extends BaseAdapter {
	final StickyImageHListView view;

	StickyListAdapter(final StickyImageHListView view) {
		this.view = view;
	}

	@Override
	public final int getViewTypeCount() {
		return 2;
	}

	@Override
	public final int getItemViewType(int position) {
		if (this.view.positions != null && position < this.view.positions.length)
			return 0;
		return 1;
	}

	@Override
	public final int getCount() {
		// For example, 5 resource images and 12 models give 17 cells.
		return this.view.stickyModels.size() + (this.view.positions != null ? this.view.positions.length : 0);
	}

	@Override
	public final Object getItem(int position) {
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ImageView v = null;
		if (getItemViewType(position) == 0) {
			// Views are recycled per view type, so a convertView here came from a type 0 cell and
			// the cast holds.
			v = (ImageView) convertView;
			if (v == null)
				v = view.createItemView();

			v.setImageResource(view.positions[position]);
		} else {
			if (convertView instanceof ImageView) {
				v = (ImageView) convertView;
			}
			if (v == null)
				v = view.createItemView();

			// Subtracts the resource count so the index addresses stickyModels.
			position = this.view.positions != null ? position - this.view.positions.length : position;
			int id = this.view.stickyModels.get(position).getId();
			StickyViewTag tag = (StickyViewTag) v.getTag();
			if (tag == null || tag.id != id)
				StickyManager.getInstance().showImage(this.view.groupId,
						position, v);
			if (tag == null) {
				tag = new StickyViewTag();
				v.setTag(tag);
			}
			tag.position = position;
			tag.id = id;
		}
		return v;
	}
}
