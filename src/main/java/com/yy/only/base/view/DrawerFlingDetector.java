/*
 * Gesture listener that collapses the drawer on a fling that is mostly vertical and downward.
 */
package com.yy.only.base.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class DrawerFlingDetector extends GestureDetector.SimpleOnGestureListener {
	final VerticalDrawerLayout drawerLayout;

	DrawerFlingDetector(VerticalDrawerLayout layout) {
		this.drawerLayout = layout;
	}

	@Override
	public final boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX,
			float velocityY) {
		// Vertical speed must be at least 1.2 times the horizontal speed and positive. For
		// example, vx 100 and vy 150 qualify because 120 <= 150.
		if (Math.abs(velocityX) * 1.2d <= Math.abs(velocityY) && velocityY > 0.0F) {
			this.drawerLayout.collapseIfOpen();
		}
		return super.onFling(event1, event2, velocityX, velocityY);
	}
}
