/*
 * Animator listener that moves the element's inner view by the animated value times 30 px, and
 * does nothing when the lock mode is -1.
 */
package com.yy.only.base.diy.element.lock;

import android.animation.ValueAnimator;

final class TranslateUpdateListener implements
		ValueAnimator.AnimatorUpdateListener {
	final LockBaseElement owner;

	TranslateUpdateListener(LockBaseElement ele) {
		owner = ele;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator animation) {
		final float progress = (Float) animation.getAnimatedValue();
		if (owner.lockMode != -1) {
			owner.getInnerView().setTranslationX(progress * 30);
		}
	}

}
