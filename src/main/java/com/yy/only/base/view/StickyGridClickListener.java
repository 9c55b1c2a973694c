/*
 * Handles taps on one grid page of the V1 sticker pager. It maps the cell to a global index, then
 * to either a resource image or a sticker model.
 */
package com.yy.only.base.view;

import com.yy.only.base.utils.StickyManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

final class StickyGridClickListener implements AdapterView.OnItemClickListener {
	final StickyPagerAdapter adapter;
	final int page;

	StickyGridClickListener(StickyPagerAdapter adapter, int page) {
		this.adapter = adapter;
		this.page = page;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// A page-local position becomes a global one, so cell 3 on page 1 becomes index 13.
		position = page * 10 + position;
		if (adapter.pager.positions != null) {
			if (position < adapter.pager.positions.length) {
				BitmapFactory.decodeResource(adapter.pager.getResources(),
						adapter.pager.positions[position]);
				return;
			}
			// Past the resource images, indexes count from zero into stickyModels.
			position -= adapter.pager.positions.length;
		}
		if (position < adapter.pager.stickyModels.size()) {
			String path = StickyManager.getInstance()
					.getImagePath(adapter.pager.groupId, position);
			// An empty path or a failed decode leaves bmp null.
			Bitmap bmp = !TextUtils.isEmpty(path) ? BitmapFactory
					.decodeFile(path) : null;
			if (bmp != null && adapter.pager.pagerHelper != null) {
				// ImagePickCallback declares no method, so the bitmap is not delivered
			}
		}
	}
}
