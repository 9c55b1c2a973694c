package com.yy.only.base.fragment;

/**
 * Hides the download progress when run.
 */
final class RefreshPagerTask implements Runnable
{
    final ThemeViewPagerFragment fragment;

    RefreshPagerTask(ThemeViewPagerFragment paramThemeViewPagerFragment)
    {
        fragment = paramThemeViewPagerFragment;
    }

    @Override
    public final void run()
    {
        fragment.hideDownloadProgress();
    }
}
