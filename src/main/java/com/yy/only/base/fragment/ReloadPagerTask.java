package com.yy.only.base.fragment;

/**
 * Reloads the pager by calling finishApply.
 */
final class ReloadPagerTask
  implements Runnable
{
    final ThemeViewPagerFragment fragment;

    ReloadPagerTask(ThemeViewPagerFragment paramThemeViewPagerFragment)
    {
        fragment = paramThemeViewPagerFragment;
    }

    @Override
    public final void run()
    {
        fragment.finishApply();
    }
}
