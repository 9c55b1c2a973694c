/*
 * Disables a WindowManagerContainerView by clearing its enabled flag when an animation starts, and
 * sets the flag back at the end. A cancelled animator still reports onAnimationEnd, so cancel
 * needs no handling of its own.
 */
package com.yy.only.base.view;

import android.animation.Animator;

final class ContainerAnimatorListener implements Animator.AnimatorListener
{
    final WindowManagerContainerView container;

    ContainerAnimatorListener(WindowManagerContainerView container)
    {
        this.container = container;
    }

    @Override
    public final void onAnimationCancel(Animator animator)
    {
    }

    @Override
    public final void onAnimationEnd(Animator animator)
    {
        this.container.enabled = true;
    }

    @Override
    public final void onAnimationRepeat(Animator animator)
    {
    }

    @Override
    public final void onAnimationStart(Animator animator)
    {
        this.container.enabled = false;
    }
}
