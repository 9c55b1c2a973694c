/*
 * A tap on the reload control calls the theme list fragment's updateViewState.
 */
package com.yy.only.base.fragment;

import android.view.View;

final class RecommendThemeReloadClickListener implements View.OnClickListener {
    final RecommendThemeListFragment fragment;

    RecommendThemeReloadClickListener(RecommendThemeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.updateViewState();
    }
}
