/*
 * Supplies the pages for a PagedElement's pager. Page 0 is the element's first page and page 1 is
 * a lock page built from the lock host, plugin and index given here. When the element has a
 * content element, that element's view is added as a third page. Each page object is the View
 * itself, so views are matched by identity and removed directly.
 */
package com.yy.only.base.diy;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.yy.only.base.diy.element.lock.TextSlideLockElement;
import com.yy.only.base.diy.element.plugin.GeneralPluginElement;

final class PagedElementPagerAdapter extends PagerAdapter
{

    final PagedElement element;
    final TextSlideLockElement lockHost;
    final GeneralPluginElement plugin;
    final int index;

    PagedElementPagerAdapter(PagedElement element, TextSlideLockElement lockHost, GeneralPluginElement plugin, int index)
    {
        super();
        this.element = element;
        this.lockHost = lockHost;
        this.plugin = plugin;
        this.index = index;
    }

    @Override
    public final int getCount()
    {
        // The count decides which positions the pager asks for: 3 when a content element exists,
        // otherwise 2, so position 2 is only requested in the first case.
        return element.contentElement != null ? 3 : 2;
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj)
    {
        return view == obj;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position)
    {
        View v;
        switch (position)
        {
            case 0:
                v = element.createFirstPage(container);
                break;
            case 1:
                v = element.createLockPage(container, lockHost, plugin, index);
                break;
            case 2:
                // The content element's existing view is added to the container here. The null
                // branch still returns a View, so the pager always gets a page object.
                if (element.contentElement != null)
                {
                    v = element.contentElement.getElementView();
                    container.addView(v);
                }
                else
                {
                    v= new View(element.getContext());
                }
                break;
            default:
                v = element.createLockPage(container, lockHost,  plugin, index);
                break;
        }
        return v;
    }


    @Override
    public final void destroyItem(ViewGroup container, int position, Object object)
    {
        // Works because instantiateItem returns the page View itself as the object.
        container.removeView((View) object);
    }
}
