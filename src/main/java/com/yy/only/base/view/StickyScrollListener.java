/*
 * Loads more stickers as the list nears its end, using the view's initialized flag so only one
 * load runs at a time.
 */
package com.yy.only.base.view;

import com.yy.only.base.utils.StickyManager;
import com.yy.only.base.view.hlistview.widget.HListScrollListener;

final class StickyScrollListener implements HListScrollListener {
	final StickyImageHListView view;

	StickyScrollListener(StickyImageHListView view) {
		this.view = view;
	}

	@Override
	public final void onScroll(int first, int visible, int total) {
		// Fires once 50 or fewer items remain beyond the visible window, for example total 120,
		// first 60, visible 10. ScrollResetCallback clears the flag afterwards.
		if (total - (first + visible) <= 50 && !this.view.initialized) {
			this.view.initialized = true;
			StickyManager.getInstance().loadMore(this.view.groupId,
					new ScrollResetCallback(this));
		}
	}
}
