/*
 * A Runnable that only calls the fragment's hideDownloadProgress, so that step can be scheduled
 * for later.
 */
package com.yy.only.base.fragment;

final class RefreshPagerDelayedTask implements Runnable
{
    final ThemeViewPagerFragment fragment;

    RefreshPagerDelayedTask(ThemeViewPagerFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void run()
    {
        fragment.hideDownloadProgress();
    }
}
