/*
 * A Scroller whose startScroll multiplies the requested duration by scaleFactor before passing it
 * on. With the factor at 1.0 the duration passes through unchanged, and the int cast drops any
 * fraction.
 */
package com.yy.only.base.view;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public final class ScaledScroller extends Scroller
{
    private double scaleFactor = 1.0D;

    public ScaledScroller(Context context, Interpolator interpolator)
    {
        super(context, interpolator);
    }

    @Override
    public final void startScroll(int startX, int startY, int dx, int dy, int duration)
    {
        super.startScroll(startX, startY, dx, dy, (int) (duration * this.scaleFactor));
    }
}
