package com.yy.only.base.fragment;

import android.support.v4.view.ViewPager;

import com.yy.only.base.ad.provider.AdProviderHelper;

/**
 * Watches the theme pager and skips over certain slots, using the style AdProviderHelper gives
 * each position.
 */
final class ThemePageChangeListener
  implements ViewPager.OnPageChangeListener
{
    final ThemeViewPagerFragment fragment;
    private int previousRealPosition,currentRealPosition,position;
    
    ThemePageChangeListener(ThemeViewPagerFragment paramThemeViewPagerFragment)
    {
    	fragment=paramThemeViewPagerFragment;
    }

    @Override
    public final void onPageScrollStateChanged(int paramInt)
    {
    }

    @Override
    public final void onPageScrolled(int paramInt1, float paramFloat, int paramInt2)
    {   
    	// Style 1 then 2 moves forward by two pages; style 2 then 2 moves back by two. Both checks
    	// run on every scroll callback.
    	if ((previousRealPosition == 1) && ((currentRealPosition == 2)))
        {
            fragment.viewPager.setCurrentItem(position + 2);
        }else
		{
			if ((previousRealPosition == 2) && (currentRealPosition == 2))
	        {
	            fragment.viewPager.setCurrentItem(position - 2);
	        }
		}
    }

    @Override
    public final void onPageSelected(int paramInt)
    {
        // Styles are computed for the selected page and the one before it, and read during later
        // scrolls.
        currentRealPosition = AdProviderHelper.getAdStyleByType(paramInt, fragment.viewProviders.size());
        previousRealPosition = AdProviderHelper.getAdStyleByType(paramInt - 1, fragment.viewProviders.size());
        position = paramInt;
    }
}
