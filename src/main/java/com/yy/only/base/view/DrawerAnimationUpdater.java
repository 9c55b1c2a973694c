/*
 * Moves the drawer panel during an animation by copying each animated integer into the panel's
 * bottom margin and reapplying the layout parameters.
 */
package com.yy.only.base.view;

import android.animation.ValueAnimator;

final class DrawerAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
	final VerticalDrawerLayout drawerLayout;

	DrawerAnimationUpdater(VerticalDrawerLayout layout) {
		this.drawerLayout = layout;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator animation) {
		// The animator must produce Integer values, or this cast fails.
		this.drawerLayout.panelParams.bottomMargin = ((Integer) animation.getAnimatedValue()).intValue();
		this.drawerLayout.applyLayoutParams(this.drawerLayout.panelParams);
	}
}
