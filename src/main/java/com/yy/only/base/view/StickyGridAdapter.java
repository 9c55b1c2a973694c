/*
 * Adapter for one page of a sticker grid, ten cells per page. The indexes cover resource images
 * first and loaded sticker models after them. Each cell carries a tag so that a recycled view
 * already showing the same sticker id is not loaded again.
 */
package com.yy.only.base.view;

import com.yy.only.base.utils.StickyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.yy.only.diy.model.StickyModel;

final class StickyGridAdapter extends BaseAdapter {
	final StickyPagerAdapter adapter;
	final int page;

	StickyGridAdapter(StickyPagerAdapter adapter, int page) {
		this.adapter = adapter;
		this.page = page;
	}

	@Override
	public final int getViewTypeCount() {
		// Type 0 cells show drawable resources, and type 1 cells show downloaded stickers.
		return 2;
	}

	@Override
	public final int getItemViewType(int position) {
		if (this.adapter.pager.positions != null && position < this.adapter.pager.positions.length)
			return 0;
		return 1;
	}

	@Override
	public final int getCount() {
		int size = 10;
		int total = adapter.pager.stickyModels.size()
				+ (adapter.pager.positions != null ? adapter.pager.positions.length : 0);
		// Only the last page can be short: with 23 items, page 2 gets 23 % 10 = 3 cells.
		if ((page + 1) * size > total) {
			// Both the resource images and stickyModels.size() are counted here.
			size = total % size;
		}
		return size;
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
		// Turns the cell's place on this page into an index over all items, so cell 4 on page 2
		// becomes 24.
		position = position + page * 10;
		if (getItemViewType(position) == 0) {
			v = (ImageView) convertView;
			if (v == null)
				v = adapter.pager.createItemView();

			v.setImageResource(adapter.pager.positions[position]);
		} else {
			if (convertView instanceof ImageView) {
				v = (ImageView) convertView;
			}
			if (v == null)
				v = adapter.pager.createItemView();

			// Shifts the index past the resource images so it addresses stickyModels.
			position = adapter.pager.positions != null ? (position - adapter.pager.positions.length) : position;

			// An index beyond the loaded models shows an empty cell.
			if (position >= adapter.pager.stickyModels.size()) {
				v.setImageBitmap(null);
			} else {
				int id = ((StickyModel) adapter.pager.stickyModels.get(position)).getId();
				StickyViewTagV2 tag = (StickyViewTagV2) v.getTag();
				// The image loads only for a new view, or when a recycled view held a different
				// sticker id.
				if (tag == null || tag.id != id)
					StickyManager.getInstance().showImage(adapter.pager.groupId, position, v);
				if (tag == null) {
					tag = new StickyViewTagV2();
					v.setTag(tag);
				}
				tag.position = position;
				tag.id = id;
			}
		}
		return v;
	}
}
