/*
 * Deferred task that sets the base layout's tip text to the string resource held in page.
 */
package com.yy.only.base.diy.element.lock;

final class SetPageRunnable implements Runnable {
	final LockBaseElement owner;
	final int page;

	SetPageRunnable(LockBaseElement owner, int page) {
		this.owner = owner;
		this.page = page;
	}

	@Override
	public final void run() {
		owner.baseLayout.setTipText(page);
	}

}
