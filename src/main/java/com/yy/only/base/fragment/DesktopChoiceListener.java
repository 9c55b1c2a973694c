/*
 * StageLoadedAction sets this as the menu's cancel listener; for any position it receives, it only
 * clears the fragment's applying state.
 */
package com.yy.only.base.fragment;

import com.yy.only.base.view.OnMenuItemSelectedListener;

final class DesktopChoiceListener
  implements OnMenuItemSelectedListener
{
    final StageLoadedAction parent;

    DesktopChoiceListener(StageLoadedAction parent)
    {
        this.parent = parent;
    }

    @Override
    public final void onItemSelected(int position)
    {
        ThemeViewPagerFragment.resetApplying(parent.fragment);
    }
}
