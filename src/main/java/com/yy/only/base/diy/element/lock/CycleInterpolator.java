/*
 * Maps animation progress onto a sine wave centred on 0.5, so the animated value swings back and
 * forth instead of moving one way.
 */
package com.yy.only.base.diy.element.lock;

import android.view.animation.Interpolator;

/**
 * An interpolator that oscillates the animation 3 times.
 */
final class CycleInterpolator implements Interpolator {
    final PatternLockElement owner;
    
    CycleInterpolator(PatternLockElement element) {
        owner = element;
    }

    int cycles = 1;
    {
        cycles = 3;
    }

    @Override
    public final float getInterpolation(final float input) {
        // The output stays within 0..1. For example, input 0.25 with cycles 3 gives sin(1.5π) =
        // -1, which yields 0.
        return (float) (Math.sin(2 * Math.PI * input * cycles) * 0.5 + 0.5);
    }
}
