package com.yy.only.base.diy;

/**
 * Ends a swipe to page 0 with no password pad: allows the next trigger, enters the empty
 * password (the slide unlocks) and forgets the scroll state.
 */
final class PagedElementClearTask implements Runnable {
	final PagedElementPageListener owner;

	PagedElementClearTask(PagedElementPageListener pagedElementPageListener) {
		this.owner = pagedElementPageListener;
	}

	@Override
	public final void run() {
		owner.element.triggered = false;
		// Safe only because the poster checked that the listener is non-null.
		owner.element.listener.onPasswordEntered("");
		owner.scrollState = -1;
	}
}
