/*
 * Recomputes the text view's shader on the first global layout, then unregisters itself so it runs
 * only once.
 */
package com.yy.only.base.view;

import android.view.ViewTreeObserver;

final class ShimmerLayoutListener implements
		ViewTreeObserver.OnGlobalLayoutListener {
	final ShimmerTextView view;

	ShimmerLayoutListener(ShimmerTextView view) {
		this.view = view;
	}

	public final void onGlobalLayout() {
		view.updateShader();
		view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}
}
