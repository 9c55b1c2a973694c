/*
 * Stores the down position, then on up measures the straight-line distance from it.
 */
package com.yy.only.base.view;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Runs the action when a touch is released less than 10px away from where it went down.
 */
public final class TapListener implements View.OnTouchListener {
	private float downX;
	private float downY;
	private Runnable tapAction;

	public TapListener(Runnable action) {
		this.tapAction = action;
	}

	@Override
	@SuppressLint("ClickableViewAccessibility")
	public final boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				this.downX = event.getX();
				this.downY = event.getY();
				// Returning true on down is what makes the later up event reach this listener.
				return true;
			case MotionEvent.ACTION_UP:
				float x = event.getX() - this.downX;
				float y = event.getY() - this.downY;
				// For example, moving 6 px right and 8 px down gives exactly 10, which is not
				// below 10, so the action does not run and false is returned.
				if (((float) Math.sqrt((double) ((x * x) + (y * y)))) < 10.0F) {
					if (this.tapAction != null) {
						this.tapAction.run();
					}
					return true;
				}
				return false;
		}
		return false;
	}
}
