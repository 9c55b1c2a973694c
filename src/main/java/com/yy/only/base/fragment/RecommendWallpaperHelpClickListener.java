/*
 * A tap calls MainAppHelper.openMainAppStore with the wallpaper list fragment's activity as the
 * context.
 */
package com.yy.only.base.fragment;

import android.view.View;

import com.yy.only.base.utils.MainAppHelper;

final class RecommendWallpaperHelpClickListener implements View.OnClickListener {
    final RecommendWallpaperListFragment fragment;

    RecommendWallpaperHelpClickListener(RecommendWallpaperListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        MainAppHelper.openMainAppStore(fragment.getActivity());
    }
}
