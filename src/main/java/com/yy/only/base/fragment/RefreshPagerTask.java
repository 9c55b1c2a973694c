/*
 * A Runnable that wraps the fragment's hideDownloadProgress call and keeps the fragment reachable
 * until it runs.
 */
package com.yy.only.base.fragment;

final class RefreshPagerTask implements Runnable
{
    final ThemeViewPagerFragment fragment;

    RefreshPagerTask(ThemeViewPagerFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void run()
    {
        fragment.hideDownloadProgress();
    }
}
