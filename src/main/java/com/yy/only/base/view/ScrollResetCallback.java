/*
 * Clears the list's initialized flag when a load-more finishes, so StickyScrollListener can start
 * another load.
 */
package com.yy.only.base.view;

import com.yy.only.base.utils.DoneCallback;

final class ScrollResetCallback implements DoneCallback {
	final StickyScrollListener owner;

	ScrollResetCallback(final StickyScrollListener owner) {
		this.owner = owner;
	}

	public final void onComplete() {
		owner.view.initialized = false;
	}
}
