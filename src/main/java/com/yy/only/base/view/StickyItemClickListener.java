/*
 * Turns a tap in the horizontal sticky list into a bitmap for stickyHelper. Indexes inside
 * positions decode a drawable resource; later indexes decode the sticker file for that model.
 */
package com.yy.only.base.view;

import com.yy.only.base.utils.StickyManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;

import com.yy.only.base.view.hlistview.widget.HListItemClickListener;

final class StickyItemClickListener implements HListItemClickListener {
	final StickyImageHListView view;

	StickyItemClickListener(StickyImageHListView view) {
		this.view = view;
	}

	@Override
	public final void onItemClick(View view, int position) {
		if (this.view.positions == null
				|| position >= this.view.positions.length) {
			// With 5 resource images, tap 7 becomes sticker index 2; when positions is null, the
			// tap index is used directly.
			position = this.view.positions != null ? position - this.view.positions.length
					: position;
			String path = StickyManager.getInstance().getImagePath(
					this.view.groupId, position);
			Bitmap bmp = !TextUtils.isEmpty(path) ? BitmapFactory
					.decodeFile(path) : null;
			if (bmp != null && this.view.stickyHelper != null)
				this.view.stickyHelper.onBitmap(bmp);
		} else {
			// This branch calls stickyHelper with no null check, so stickyHelper must be set
			// before taps arrive.
			this.view.stickyHelper.onBitmap(BitmapFactory.decodeResource(
					this.view.getResources(), this.view.positions[position]));
		}
	}
}
