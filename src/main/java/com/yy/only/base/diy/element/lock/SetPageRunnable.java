package com.yy.only.base.diy.element.lock;

/**
 * Sets the tip text from a string resource id; the field name page holds that id.
 */
final class SetPageRunnable implements Runnable {
	final LockBaseElement owner;
	final int page;

	SetPageRunnable(LockBaseElement e, int p) {
		owner = e;
		page = p;
	}

	@Override
	public final void run() {
		owner.baseLayout.setTipText(page);
	}

}
