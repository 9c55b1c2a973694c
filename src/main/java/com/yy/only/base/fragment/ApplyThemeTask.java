/*
 * A Runnable that, when run, passes its captured fragment, theme package and flag to the static
 * ThemeViewPagerFragment.onDownloadFinished and does nothing else.
 */
package com.yy.only.base.fragment;

import com.yy.only.diy.model.ThemePackageModel;

/**
 * Runs the fragment's apply step for a theme package with the given openAfterDownload.
 */
final class ApplyThemeTask implements Runnable
{
    final boolean openAfterDownload;
    final ThemePackageModel themePackage;
    final ThemeViewPagerFragment fragment;

    ApplyThemeTask(ThemeViewPagerFragment fragment, ThemePackageModel themePackage, boolean openAfterDownload)
    {
        this.fragment = fragment;
        this.themePackage = themePackage;
        this.openAfterDownload = openAfterDownload;
    }

    @Override
    public final void run()
    {
        // The values are fixed at construction, so however late the task runs, it uses the package
        // and flag it was created with.
        ThemeViewPagerFragment.onDownloadFinished(fragment, themePackage, openAfterDownload);
    }
}
