package com.yy.only.base.fragment;

import android.view.View;
import android.view.animation.Animation;

/**
 * Used when hiding the network hint: the bar is removed from layout once the animation ends.
 */
final class RecommendThemeHideAnimListener implements Animation.AnimationListener {
    final RecommendThemeListFragment fragment;

    RecommendThemeHideAnimListener(RecommendThemeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationStart(Animation animation) {

    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // GONE also frees the space, unlike the INVISIBLE used for wallpapers.
        fragment.networkHintBar.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }
}
