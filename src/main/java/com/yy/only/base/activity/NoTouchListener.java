/*
 * Touch listener that consumes every touch event, so the view it is attached to passes none on.
 */
package com.yy.only.base.activity;

import android.view.MotionEvent;
import android.view.View;

final class NoTouchListener implements View.OnTouchListener {
	final DiyActivity activity;

	NoTouchListener(final DiyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(final View view, final MotionEvent event) {
		return true;
	}
}
