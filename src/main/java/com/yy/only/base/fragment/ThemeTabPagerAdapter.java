package com.yy.only.base.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * Pager for the three theme tabs: recommended, by type and top lists.
 */
final class ThemeTabPagerAdapter extends FragmentPagerAdapterEx
{
    final ThemeFragment fragment;

    ThemeTabPagerAdapter(ThemeFragment paramThemeFragment, FragmentManager paramFragmentManager)
    {
        super(paramFragmentManager);
        fragment = paramThemeFragment;
    }

    @Override
    public final Fragment getItem(int position)
    {
        BaseFragment localObject = null;
        switch (position)
        {
        case 0:
            localObject = new RecommendThemeListFragment();
            break;
        case 1:
            localObject = new ThemeTypeListFragment();
            break;
        case 2:
            localObject = new TopThemeListFragment();
            break;
        }
        return localObject;
    }

    @Override
    public final int getCount()
    {
        // Must match the number of cases in getItem.
        return 3;
    }
}
