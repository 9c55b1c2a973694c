/*
 * Receives the removed theme's id and drops the first entry in themePackages with that id. It then
 * redraws the pager through the adapter and calls finishApply.
 */
package com.yy.only.base.fragment;

import com.yy.only.diy.model.ThemePackageModel;

import rx.functions.Action1;

/**
 * Drops the removed theme's page and redraws the pager.
 */
final class RemoveThemeResultAction implements Action1<String> {
    final ThemeViewPagerFragment fragment;

    RemoveThemeResultAction(ThemeViewPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call(String themeId) {
        for (ThemePackageModel theme : fragment.themePackages) {
            if (theme.getThemeID().equals(themeId)) {
                fragment.themePackages.remove(theme);
                // Stopping right after the removal is required: continuing the for-each over a
                // list just modified would throw ConcurrentModificationException.
                break;
            }
        }
        fragment.adapter.notifyDataSetChanged();
        fragment.finishApply();
    }
}
