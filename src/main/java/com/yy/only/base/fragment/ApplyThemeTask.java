package com.yy.only.base.fragment;

import com.yy.only.diy.model.ThemePackageModel;

/**
 * Runs the fragment's apply step for a theme package with the given flag.
 */
final class ApplyThemeTask implements Runnable
{
    final boolean flag;
    final ThemePackageModel themePackage;
    final ThemeViewPagerFragment fragment;

    ApplyThemeTask(ThemeViewPagerFragment fragment, ThemePackageModel themePackage, boolean flag)
    {
        this.fragment = fragment;
        this.themePackage = themePackage;
        this.flag = flag;
    }

    @Override
    public final void run()
    {
        ThemeViewPagerFragment.onDownloadFinished(fragment, themePackage, flag);
    }
}
