/*
 * On each animation frame, copies the animated Integer into the container's offset and requests a
 * new layout pass so the changed offset is applied. The animator must produce Integer values.
 */
package com.yy.only.base.view;

import android.animation.ValueAnimator;

final class ContainerAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
    final WindowManagerContainerView container;

    ContainerAnimatorUpdateListener(WindowManagerContainerView container)
    {
        this.container = container;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator)
    {
        this.container.offset = ((Integer) valueAnimator.getAnimatedValue()).intValue();
        this.container.requestLayout();
    }
}
