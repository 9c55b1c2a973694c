/*
 * A fragment pager adapter for three theme tabs: the recommended list, the type list and the top
 * list. getItem creates a new instance each time it is called.
 */
package com.yy.only.base.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

final class ThemeTabPagerAdapter extends FragmentPagerAdapterEx
{
    final ThemeFragment fragment;

    ThemeTabPagerAdapter(ThemeFragment fragment, FragmentManager fragmentManager)
    {
        super(fragmentManager);
        this.fragment = fragment;
    }

    @Override
    public final Fragment getItem(int position)
    {
        BaseFragment page = null;
        // A position outside 0 to 2 returns null; getCount returns 3, which keeps the pager within
        // that range.
        switch (position)
        {
        case 0:
            page = new RecommendThemeListFragment();
            break;
        case 1:
            page = new ThemeTypeListFragment();
            break;
        case 2:
            page = new TopThemeListFragment();
            break;
        }
        return page;
    }

    @Override
    public final int getCount()
    {
        return 3;
    }
}
