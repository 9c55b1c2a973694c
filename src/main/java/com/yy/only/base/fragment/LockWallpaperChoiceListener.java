/*
 * Handles a choice in the two-item wallpaper menu built by StageLoadedAction. Position 0 applies
 * the loaded stage. Position 1 also sets the desktop wallpaper from the stage's theme ID.
 */
package com.yy.only.base.fragment;

import com.yy.only.base.view.OnMenuItemSelectedListener;
import com.yy.only.diy.model.StageModel;

final class LockWallpaperChoiceListener implements OnMenuItemSelectedListener
{
    final StageModel stage;
    final StageLoadedAction parent;

    LockWallpaperChoiceListener(StageLoadedAction parent, StageModel stage)
    {
        this.parent = parent;
        this.stage = stage;
    }

    @Override
    public final void onItemSelected(int position)
    {
        if (position == 0)
            ThemeViewPagerFragment.onStageLoaded(parent.fragment, stage, parent.packageModel);
        else if (position == 1)
        {
            ThemeViewPagerFragment.onStageLoaded(parent.fragment, stage, parent.packageModel);
            ThemeViewPagerFragment.setDesktopWallpaper(parent.fragment, stage.getThemeID());
        }
        // This runs for every position, including any outside 0 and 1, so each choice clears the
        // applying state.
        ThemeViewPagerFragment.resetApplying(parent.fragment);
    }
}
