/*
 * Maps time to three sine cycles between 0 and 1 that start and end at 0.5. For example, input
 * 1/12 gives sin(π/2)·0.5+0.5, which is 1.
 */
package com.yy.only.base.diy.element.lock;

import android.view.animation.Interpolator;

final class ShakeInterpolator implements Interpolator {
	final LockBaseElement owner;
	int cycles = 1;

	ShakeInterpolator(LockBaseElement ele) {
		owner = ele;
		cycles = 3;
	}

	@Override
	public final float getInterpolation(final float input) {
		return (float) (Math.sin(2 * Math.PI * input * cycles) * 0.5 + 0.5);
	}
}
