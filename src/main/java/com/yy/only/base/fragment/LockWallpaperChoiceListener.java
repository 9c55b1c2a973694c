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
            ThemeViewPagerFragment.access$2200(parent.fragment, stage, parent.packageModel);
        else if (paramInt == 1)
        {
            ThemeViewPagerFragment.access$2200(parent.fragment, stage, parent.packageModel);
            ThemeViewPagerFragment.access$2400(parent.fragment, stage.getThemeID());
        }
        // Runs after any choice, including indexes other than 0 or 1.
        ThemeViewPagerFragment.access$3600(parent.fragment);
    }
}
