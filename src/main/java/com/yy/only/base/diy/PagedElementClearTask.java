package com.yy.only.base.diy;

/**
 * Undoes a trigger: allows onTriggered again, clears the label and forgets the scroll state.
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
		owner.element.listener.setLabel("");
		owner.scrollState = -1;
	}
}
