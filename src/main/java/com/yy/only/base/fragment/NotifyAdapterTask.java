/*
 * A Runnable that, when run, tells the fragment's adapter its data changed, so the pager re-checks
 * its pages.
 */
package com.yy.only.base.fragment;

final class NotifyAdapterTask
  implements Runnable
{
    final ThemeViewPagerFragment fragment;

    NotifyAdapterTask(ThemeViewPagerFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void run()
    {
        fragment.adapter.notifyDataSetChanged();
    }
}
