/*
 * Animator update listener that slides a DragLockElement's view from a start offset to an end
 * offset. On each frame it interpolates linearly and writes the result to the element view's X and
 * Y offsets.
 */
package com.yy.only.base.diy.element.lock;

import android.animation.ValueAnimator;

final class AnimateBoundsListener implements ValueAnimator.AnimatorUpdateListener
{

    final DragLockElement element;
    final int startLeft;
    final int endLeft;
    final int startTop;
    final int endTop;

    AnimateBoundsListener(DragLockElement element, int startLeft, int endLeft, int startTop, int endTop)
    {
        this.element = element;
        this.startLeft = startLeft;
        this.endLeft = endLeft;
        this.startTop = startTop;
        this.endTop = endTop;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation)
    {
        float fraction = (Float) animation.getAnimatedValue();
        // The animated value is used as the fraction travelled. For example, startLeft 100,
        // endLeft 300 and value 0.25 give 100 + 200 * 0.25 = 150, truncated to an int.
        int x = (int) (startLeft + (endLeft - startLeft) * fraction);
        int y = (int) (startTop + (endTop - startTop) * fraction);
        element.getElementView().setOffsetX(x);
        element.getElementView().setOffsetY(y);
    }

}
