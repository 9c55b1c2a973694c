/*
 * Animation listener whose three callbacks have empty bodies, so attaching it adds no side effect
 * at the start, end or repeat of an animation.
 */
package com.yy.only.base.fragment;

import android.view.animation.Animation;

final class RecommendThemeAnimListener implements Animation.AnimationListener {
    final RecommendThemeListFragment fragment;

    RecommendThemeAnimListener(RecommendThemeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationStart(Animation animation) {

    }

    @Override
    public final void onAnimationEnd(Animation animation) {

    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }
}
