/*
 * Done callback that clears the pager's loading flag when its work completes.
 */
package com.yy.only.base.view;

import com.yy.only.base.utils.DoneCallback;

final class ShearResetCallback implements DoneCallback {
	final StickyImageViewPager pager;

	ShearResetCallback(final StickyImageViewPager pager) {
		this.pager = pager;
	}

	public final void onComplete() {
		this.pager.loading = false;
	}
}
