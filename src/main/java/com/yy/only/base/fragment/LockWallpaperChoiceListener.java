package com.yy.only.base.fragment;

import com.yy.only.base.view.OnMenuItemSelectedListener;
import com.yy.only.diy.model.StageModel;

/**
 * Applies the chosen wallpaper option for the loaded stage.
 */
final class LockWallpaperChoiceListener implements OnMenuItemSelectedListener
{
    final StageModel stage;
    final StageLoadedAction parent;

    LockWallpaperChoiceListener(StageLoadedAction paramStageLoadedAction, StageModel paramStageModel)
    {
        parent = paramStageLoadedAction;
        stage = paramStageModel;
    }

    @Override
    public final void onItemSelected(int paramInt)
    {
        // Item 0 applies the stage only; item 1 applies it and also sets the desktop wallpaper
        // from its theme.
        if (paramInt == 0)
            ThemeViewPagerFragment.onStageLoaded(parent.fragment, stage, parent.packageModel);
        else if (paramInt == 1)
        {
            ThemeViewPagerFragment.onStageLoaded(parent.fragment, stage, parent.packageModel);
            ThemeViewPagerFragment.setDesktopWallpaper(parent.fragment, stage.getThemeID());
        }
        // Runs after any choice, including indexes other than 0 or 1.
        ThemeViewPagerFragment.resetApplying(parent.fragment);
    }
}
