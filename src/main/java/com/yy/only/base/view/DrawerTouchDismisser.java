/*
 * Touch listener that closes the drawer on each touch event. It returns false, so the touched view
 * still handles the event normally.
 */
package com.yy.only.base.view;

import android.view.MotionEvent;
import android.view.View;

final class DrawerTouchDismisser implements View.OnTouchListener {
	final VerticalDrawerLayout drawerLayout;

	DrawerTouchDismisser(VerticalDrawerLayout layout) {
		this.drawerLayout = layout;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		this.drawerLayout.close();
		return false;
	}
}
