/*
 * Interleaves theme pages with ad pages in the fragment's pager. AdProviderHelper maps each pager
 * position to a style value and to a theme or ad index, using the theme count and the number of ad
 * providers. Style 0 builds a theme page and style 1 builds an ad page. Theme pages are tagged
 * with their package, so getItemPosition can force the current or just-applied theme's page to be
 * rebuilt.
 */
package com.yy.only.base.fragment;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.yy.only.base.ad.provider.AdProviderHelper;
import com.yy.only.base.manager.AdItem;
import com.yy.only.base.manager.ThemeManager;
import com.yy.only.diy.model.ThemePackageModel;

final class ThemePagerAdapter extends PagerAdapter
{
	final ThemeViewPagerFragment fragment;

	ThemePagerAdapter(ThemeViewPagerFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final int getCount()
    {
        // The page count is computed by the helper from the number of themes and the number of ad
        // providers.
        return AdProviderHelper.getAdCountByType(fragment.themePackages.size(), fragment.viewProviders.size());
    }

    @Override
    public final int getItemPosition(Object object)
    {
        Object tag = ((View)object).getTag();
        if ((tag != null) && ((tag instanceof ThemePackageModel)))
        {
            String themeId = ((ThemePackageModel)tag).getThemeID();
            // Both IDs must be non-null. POSITION_NONE makes the pager destroy and recreate that
            // page on notifyDataSetChanged, while every other page keeps its place.
            if ((ThemeManager.getCurrentThemeId().equals(themeId))
                    || (fragment.appliedThemeId.equals(themeId)))
                return PagerAdapter.POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object)
    {
    	  return view.equals(object);
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position)
    {
    	View page = null;
        // Any style other than 0 or 1 leaves page null, so nothing is added and null is returned
        // as the item.
        int pKey = AdProviderHelper.getAdStyleByType(position, fragment.viewProviders.size());
        if (pKey == 0)
        {
            page = ThemeViewPagerFragment.createPageView(fragment, container, AdProviderHelper.getAdLimit(position,  fragment.viewProviders.size()));
            // The same helper index picks both the page content and the tag package, which keeps
            // them in step.
            page.setTag(fragment.themePackages.get(AdProviderHelper.getAdLimit(position, fragment.viewProviders.size())));
        } else
        {
        	if (pKey == 1)
        		page = ThemeViewPagerFragment.createAdView(fragment, container, AdProviderHelper.getAdStyle(position));
        }
        if (page != null)
        {
        	page.setOnClickListener(new ThemePageClickListener(this));
            container.addView(page);
        }
        return page;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object itemPager)
    {
    	// Before removal, ad pages are handed back to the provider chosen by the same index that
    	// createAdView used.
    	if (AdProviderHelper.getAdStyleByType(position, fragment.viewProviders.size()) == 1)
        {
    		AdItem adItem = fragment.viewProviders.get(AdProviderHelper.getAdStyle(position));
    		adItem.destroyView((View)itemPager);
        }
    	container.removeView((View)itemPager);
    }
}
