/*
 * Slides YFragmentTabHost's indicator. Each animated Integer is written into the left margin of
 * the layout params, and the params are set again so that the view lays itself out with the new
 * margin.
 */
package com.yy.only.base.view;

import android.animation.ValueAnimator;
import android.widget.FrameLayout;

final class TabHostMarginListener implements ValueAnimator.AnimatorUpdateListener
{
    final YFragmentTabHost tabHost;
    final FrameLayout.LayoutParams params;

    TabHostMarginListener(YFragmentTabHost tabHost, FrameLayout.LayoutParams params)
    {
        this.tabHost = tabHost;
        this.params = params;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator)
    {
        this.params.leftMargin = ((Integer) valueAnimator.getAnimatedValue()).intValue();
        this.tabHost.indicator.setLayoutParams(this.params);
    }
}
