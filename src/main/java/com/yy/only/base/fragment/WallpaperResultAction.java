/*
 * An Rx action that receives the wallpaper result as a Boolean. It closes the loading dialog and
 * shows a success or failure toast, but only while the fragment is attached.
 */
package com.yy.only.base.fragment;

import com.yy.only.base.R;

import rx.functions.Action1;

final class WallpaperResultAction
  implements Action1
{
    final ThemeViewPagerFragment fragment;

    WallpaperResultAction(ThemeViewPagerFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void call(Object result)
    {
        Boolean bool = (Boolean)result;
        if (fragment.isAdded())
        {
            // This expects WallpaperProgressAction to have set loadingDialog before the result
            // arrives.
            fragment.loadingDialog.dismiss();
            // Unboxing here throws NullPointerException if the result is null.
            if (bool)
            {
                ThemeViewPagerFragment.showToast(fragment, R.string.set_desktop_wallpaper_succeed);
            } else
            {
                ThemeViewPagerFragment.showToast(fragment, R.string.set_desktop_wallpaper_fail);
            }
        }
    }
}
