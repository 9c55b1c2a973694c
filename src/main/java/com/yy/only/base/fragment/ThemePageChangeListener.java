/*
 * Watches the theme pager and moves it two pages on from certain positions. onPageSelected records
 * the style values AdProviderHelper gives the selected position and the one before it.
 * onPageScrolled then jumps the pager based on those values.
 */
package com.yy.only.base.fragment;

import android.support.v4.view.ViewPager;

import com.yy.only.base.ad.provider.AdProviderHelper;

final class ThemePageChangeListener
  implements ViewPager.OnPageChangeListener
{
    final ThemeViewPagerFragment fragment;
    /**
     * These fields are set only in onPageSelected. They all start at 0, so no jump happens before
     * the first selection.
     */
    private int previousRealPosition,currentRealPosition,position;
    
    ThemePageChangeListener(ThemeViewPagerFragment fragment)
    {
    	this.fragment = fragment;
    }

    @Override
    public final void onPageScrollStateChanged(int state)
    {
    }

    @Override
    public final void onPageScrolled(int scrollPosition, float positionOffset, int positionOffsetPixels)
    {   
    	// If the previous style is 1 and the current is 2, the pager moves forward two; if both
    	// are 2, it moves back two. For example, when position 5 is selected with styles 1 and 2,
    	// the pager goes to 7.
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
    public final void onPageSelected(int selectedPosition)
    {
        currentRealPosition = AdProviderHelper.getAdStyleByType(selectedPosition, fragment.viewProviders.size());
        previousRealPosition = AdProviderHelper.getAdStyleByType(selectedPosition - 1, fragment.viewProviders.size());
        position = selectedPosition;
    }
}
