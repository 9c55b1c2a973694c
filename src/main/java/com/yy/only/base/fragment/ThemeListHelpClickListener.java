/*
 * A tap calls MainAppHelper.openMainAppStore with the theme list fragment's activity as the
 * context.
 */
package com.yy.only.base.fragment;

import android.view.View;

import com.yy.only.base.utils.MainAppHelper;

final class ThemeListHelpClickListener implements View.OnClickListener {
    final RecommendThemeListFragment fragment;

    ThemeListHelpClickListener(RecommendThemeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        MainAppHelper.openMainAppStore(fragment.getActivity());
    }
}
