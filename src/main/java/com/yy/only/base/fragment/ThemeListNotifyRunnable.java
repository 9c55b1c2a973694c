/*
 * Runnable that, when run, calls notifyDataSetChanged on the pager adapter of the helper's
 * fragment.
 */
package com.yy.only.base.fragment;

final class ThemeListNotifyRunnable implements Runnable {
    final WallpaperApplyHelper holder;

    ThemeListNotifyRunnable(WallpaperApplyHelper owner) {
        holder = owner;
    }

    @Override
    public final void run() {
        holder.fragment.pagerAdapter.notifyDataSetChanged();
    }
}
