package com.yy.only.base.fragment;

import android.view.View;
import android.view.animation.Animation;

/**
 * Used when hiding the network hint: the bar is hidden at the end but keeps its layout space.
 */
final class RecommendWallpaperHideAnimListener implements Animation.AnimationListener {
    final RecommendWallpaperListFragment fragment;

    RecommendWallpaperHideAnimListener(RecommendWallpaperListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationStart(Animation animation) {

    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // INVISIBLE keeps the space, unlike the theme list's GONE.
        fragment.networkHintView.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }
}
