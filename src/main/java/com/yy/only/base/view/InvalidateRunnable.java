package com.yy.only.base.view;

/**
 * Redraws the given rotation image view when run, for example when posted to the view's queue.
 */
final class InvalidateRunnable implements Runnable {
	final RotationImageView view;

	InvalidateRunnable(RotationImageView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		view.invalidate();
	}
}
