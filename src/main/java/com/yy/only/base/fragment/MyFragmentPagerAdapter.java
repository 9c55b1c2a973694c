/*
 * Supplies the two pages of the pager: MyOriginalThemesFragment first, LocalWallpaperFragment
 * second.
 */
package com.yy.only.base.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

final class MyFragmentPagerAdapter extends FragmentPagerAdapterEx {
    final MyFragment fragment;

    MyFragmentPagerAdapter(MyFragment owner, FragmentManager fm) {
        super(fm);
        fragment = owner;
    }

    @Override
    public final Fragment getItem(int position) {
        // Any position other than 0 yields the wallpaper page; since getCount is fixed at 2, that
        // can only be position 1.
        if (position == 0) {
            return new MyOriginalThemesFragment();
        } else {
            return new LocalWallpaperFragment();
        }
    }

    @Override
    public final int getCount() {
        return 2;
    }
}
