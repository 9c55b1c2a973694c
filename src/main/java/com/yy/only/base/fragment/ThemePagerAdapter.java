package com.yy.only.base.fragment;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.yy.only.base.ad.provider.AdProviderHelper;
import com.yy.only.base.manager.AdItem;
import com.yy.only.base.manager.ThemeManager;
import com.yy.only.diy.model.ThemePackageModel;

/**
 * Pager that mixes theme pages with ad pages, AdProviderHelper mapping each position to a kind.
 */
final class ThemePagerAdapter extends PagerAdapter
{
	final ThemeViewPagerFragment fragment;

	ThemePagerAdapter(ThemeViewPagerFragment paramThemeViewPagerFragment)
    {
        fragment =paramThemeViewPagerFragment;
    }

    @Override
    public final int getCount()
    {
        // The total covers themes and ad slots, not just themes.
        return AdProviderHelper.getAdCountByType(fragment.themePackages.size(), fragment.viewProviders.size());
    }

    @Override
    public final int getItemPosition(Object paramObject)
    {
        Object localObject = ((View)paramObject).getTag();
        if ((localObject != null) && ((localObject instanceof ThemePackageModel)))
        {
            String str = ((ThemePackageModel)localObject).getThemeID();
            // Pages of the current or default theme return POSITION_NONE so they are rebuilt on
            // refresh and show updated state.
            if ((ThemeManager.getCurrentThemeId().equals(str))
                    || (fragment.appliedThemeId.equals(str)))
                return -2;
        }
        return super.getItemPosition(paramObject);
    }

    @Override
    public final boolean isViewFromObject(View paramView, Object paramObject)
    {
    	  return paramView.equals(paramObject);
    }

    @Override
    public final Object instantiateItem(ViewGroup paramViewGroup, int position)
    {
    	View localView = null;
        // Style 0 is a theme page, 1 an ad page; any other style makes no view and returns null.
        int pKey = AdProviderHelper.getAdStyleByType(position, fragment.viewProviders.size());
        if (pKey == 0)
        {
            localView = ThemeViewPagerFragment.createPageView(fragment, paramViewGroup, AdProviderHelper.getAdLimit(position,  fragment.viewProviders.size()));
            // The package is stored as the tag so getItemPosition can identify it later.
            localView.setTag(fragment.themePackages.get(AdProviderHelper.getAdLimit(position, fragment.viewProviders.size())));
        } else
        {
        	if (pKey == 1)
        		localView = ThemeViewPagerFragment.createAdView(fragment, paramViewGroup, AdProviderHelper.getAdStyle(position));
        }
        if (localView != null)
        {
        	localView.setOnClickListener(new ThemePageClickListener(this));
            paramViewGroup.addView(localView);
        }
        return localView;
    }

    @Override
    public final void destroyItem(ViewGroup paramViewGroup, int position, Object itemPager)
    {
    	// Ad pages must release their view through their provider before removal.
    	if (AdProviderHelper.getAdStyleByType(position, fragment.viewProviders.size()) == 1)
        {
    		AdItem localAdItem = (AdItem)fragment.viewProviders.get(AdProviderHelper.getAdStyle(position));
    		localAdItem.destroyView((View)itemPager);
        }
    	paramViewGroup.removeView((View)itemPager);
    }
}
