/*
 * Pager adapter that groups RawImageManager's images into pages built by
 * ShearImageViewPager.createPage. Each page view is also its own key object, so isViewFromObject
 * compares by identity and destroyItem removes that view.
 */
package com.yy.only.base.view;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.yy.only.base.utils.RawImageManager;

final class ShearPagerAdapter extends PagerAdapter
{

    final ShearImageViewPager pager;

    ShearPagerAdapter(ShearImageViewPager pager)
    {
        super();
        this.pager = pager;
    }

    /**
     * For example, 23 images give (23 + 9) / 10 = 3 pages, and 0 images give 0.
     */
    public final int getCount()
    {
        // Ten images per page, rounded up
        return (RawImageManager.getInstance().getCount() + 10 - 1) / 10;
    }

    public final boolean isViewFromObject(View view, Object object)
    {
        return view == object;
    }

    public final Object instantiateItem(ViewGroup container, int position)
    {
        return pager.createPage(container, position);
    }

    public final void destroyItem(ViewGroup container, int position, Object object)
    {
        if (object != null)
        {
            container.removeView((View)object);
        }
    }
}
