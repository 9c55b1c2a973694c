/*
 * Scrolls a YFragmentTabHost to bring the tab at the given position into view, only when no part
 * of that tab is visible.
 */
package com.yy.only.base.view;

import android.graphics.Rect;
import android.view.View;

import com.yy.only.base.utils.ScreenUtils;

final class TabHostScrollRunnable implements Runnable
{
    final YFragmentTabHost tabHost;
    final int position;

    TabHostScrollRunnable(YFragmentTabHost tabHost, int position)
    {
        this.tabHost = tabHost;
        this.position = position;
    }

    @Override
    public final void run()
    {
        View child = this.tabHost.tabViews.get(this.position);
        Rect bounds = new Rect();
        this.tabHost.getHitRect(bounds);
        // bounds is overwritten with the tab's visible part; a false result means none of the tab
        // shows.
        if (!child.getLocalVisibleRect(bounds))
        {
            int left = child.getLeft();
            // A tab starting beyond the screen width has its scroll target clamped to tabWidth
            // times (tab count - 4). Example: tabWidth 200, 10 tabs and a left edge of 1600 scroll
            // to 1200.
            if (left > ScreenUtils.getScreenWidth())
            {
                int screenWidth = this.tabHost.tabWidth * (this.tabHost.tabViews.size() - 4);
                if (left <= screenWidth)
                {
                    screenWidth = left;
                }
                left = screenWidth;
            }
            this.tabHost.smoothScrollTo(left, 0);
        }
    }
}
