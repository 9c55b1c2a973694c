/*
 * Touch listener that consumes every event on its view by returning true, so the view's own touch
 * handling never runs.
 */
package com.yy.only.base.view;

import android.view.MotionEvent;
import android.view.View;

final class DrawerTouchConsumer implements View.OnTouchListener {
	final VerticalDrawerLayout drawerLayout;

	DrawerTouchConsumer(VerticalDrawerLayout layout) {
		this.drawerLayout = layout;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		return true;
	}
}
