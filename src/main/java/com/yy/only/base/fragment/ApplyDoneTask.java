/*
 * Runnable that calls finishApply on its fragment, so that step can be posted to run later.
 */
package com.yy.only.base.fragment;

final class ApplyDoneTask
  implements Runnable
{
    final ThemeViewPagerFragment fragment;

    ApplyDoneTask(ThemeViewPagerFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void run()
    {
        fragment.finishApply();
    }
}
