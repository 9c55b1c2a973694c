/*
 * Supplies the three pages of the wallpaper pager: a recommended list, a wallpaper type list and a
 * top list.
 */
package com.yy.only.base.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

final class WallpaperPagerAdapter extends FragmentPagerAdapterEx {
    final WallpaperFragment fragment;

    WallpaperPagerAdapter(WallpaperFragment fragment, FragmentManager fm) {
        super(fm);
        this.fragment = fragment;
    }

    public final int getCount() {
        return 3;
    }

    /**
     * Builds a new fragment on each call, and only the recommended page receives the parent
     * fragment's arguments. Positions outside 0 to 2 return null.
     */
    public final Fragment getItem(int position) {
        BaseFragment pageFragment = null;
        switch (position) {
        default:
            break;
        case 0:
            pageFragment = new RecommendWallpaperListFragment();
            pageFragment.setArguments(fragment
                .getArguments());
            break;
        case 1:
            pageFragment = new WallpaperTypeListFragment();
            break;
        case 2:
            pageFragment = new TopWallpaperListFragment();
        }
        return pageFragment;
    }
}
