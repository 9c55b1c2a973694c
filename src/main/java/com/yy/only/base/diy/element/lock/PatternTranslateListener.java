/*
 * Animator listener that shifts the whole element view sideways by the animated value times 30 px;
 * for example, -1 gives -30 px.
 */
package com.yy.only.base.diy.element.lock;

import android.animation.ValueAnimator;

final class PatternTranslateListener implements
		ValueAnimator.AnimatorUpdateListener {
	final PatternLockElement owner;

	PatternTranslateListener(PatternLockElement ele) {
		owner = ele;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator animation) {
		final float progress = (Float) animation.getAnimatedValue();
		owner.getElementView().setTranslationX(progress * 30);
	}

}
