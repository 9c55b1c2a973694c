/*
 * An Rx action that receives the loaded stage for a package. If the stage is present and the
 * fragment is still attached, it shows a menu with two items: lock wallpaper only, or lock plus
 * desktop wallpaper. Both menu listeners keep a reference to this action so they can reach the
 * fragment and the package.
 */
package com.yy.only.base.fragment;

import com.yy.only.base.R;
import com.yy.only.base.view.MenuDialogBuilder;
import com.yy.only.diy.model.StageModel;
import com.yy.only.diy.model.ThemePackageModel;

import rx.functions.Action1;

final class StageLoadedAction implements Action1
{
    final ThemePackageModel packageModel;
    final ThemeViewPagerFragment fragment;

    StageLoadedAction(ThemeViewPagerFragment fragment, ThemePackageModel packageModel)
    {
        this.fragment = fragment;
        this.packageModel = packageModel;
    }

    @Override
    public final void call(Object result)
    {
        StageModel stage = (StageModel)result;
        // A null stage or a detached fragment shows no menu, and then this action does not reset
        // the applying state.
        if ((stage != null) && (fragment.isAdded()))
        {
        	MenuDialogBuilder menuBuilder = new MenuDialogBuilder(fragment.getContext()).addItem(fragment.getString(R.string.apply_for_lock_wallpaper)).addItem(fragment.getString(R.string.apply_for_lock_and_desktop_wallpaper));
            menuBuilder.cancelListener = new DesktopChoiceListener(this);
            // Item order matters: index 0 is lock only and index 1 is lock plus desktop, matching
            // the branches in LockWallpaperChoiceListener.
            menuBuilder.itemListener = new LockWallpaperChoiceListener(this, stage);
            menuBuilder.create().show();
        }
    }
}
