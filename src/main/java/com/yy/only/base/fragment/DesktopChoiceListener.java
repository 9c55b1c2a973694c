package com.yy.only.base.fragment;

import com.yy.only.base.view.OnMenuItemSelectedListener;

/**
 * On menu cancel, runs only the follow-up step the item listener also runs.
 */
final class DesktopChoiceListener
  implements OnMenuItemSelectedListener
{
    final StageLoadedAction parent;

    DesktopChoiceListener(StageLoadedAction paramStageLoadedAction)
    {
        parent = paramStageLoadedAction;
    }

    @Override
    public final void onItemSelected(int paramInt)
    {
        ThemeViewPagerFragment.resetApplying(parent.fragment);
    }
}
