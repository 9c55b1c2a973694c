/*
 * Reports the drawer's final open or closed state to its layout once an animation ends; the start,
 * cancel and repeat callbacks do nothing.
 */
package com.yy.only.base.view;

import android.animation.Animator;

final class DrawerAnimationEndListener implements Animator.AnimatorListener {
	final VerticalDrawerLayout drawerLayout;
	final boolean opening;

	DrawerAnimationEndListener(VerticalDrawerLayout layout, boolean opening) {
		this.drawerLayout = layout;
		this.opening = opening;
	}

	@Override
	public final void onAnimationStart(Animator animation) {
	}

	@Override
	public final void onAnimationEnd(Animator animation) {
		// Android also calls onAnimationEnd after a cancel, so the flag is applied even when the
		// animation is cut short.
		this.drawerLayout.setOpened(this.opening);
	}

	@Override
	public final void onAnimationCancel(Animator animation) {
	}

	@Override
	public final void onAnimationRepeat(Animator animation) {
	}
}
