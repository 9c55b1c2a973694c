/*
 * Deferred task that applies a View visibility value, held in page, to the base layout's tip.
 */
package com.yy.only.base.diy.element.lock;

final class ShowPageRunnable implements Runnable {
	final LockBaseElement owner;
	final int page;

	ShowPageRunnable(LockBaseElement owner, int page) {
		this.owner = owner;
		this.page = page;
	}

	@Override
	public final void run() {
		owner.baseLayout.setTipVisibility(page);
	}

}
