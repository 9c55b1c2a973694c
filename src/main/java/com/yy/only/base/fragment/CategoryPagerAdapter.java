/*
 * Supplies the three category pages to a ViewPager, creating a new list fragment for each position
 * requested.
 */
package com.yy.only.base.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

final class CategoryPagerAdapter extends FragmentPagerAdapterEx {
    final CategoryFragment fragment;

    CategoryPagerAdapter(CategoryFragment categoryFragment, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.fragment = categoryFragment;
    }

    @Override // android.support.v4.app.FragmentPagerAdapter
    public final Fragment getItem(int position) {
        // Positions 0, 1 and 2 map to the theme type, recent hot and top lists. Because getCount
        // returns 3, the null default is reached only if a position beyond that count is
        // requested.
        switch (position) {
            case 0:
                return new ThemeTypeListFragment();
            case 1:
                return new RecentHotThemeListFragment();
            case 2:
                return new TopThemeListFragment();
            default:
                return null;
        }
    }

    @Override // android.support.v4.view.PagerAdapter
    public final int getCount() {
        return 3;
    }
}
