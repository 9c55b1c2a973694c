/*
 * An Rx action that opens a LockLoadingDialog for the fragment and stores it in loadingDialog, so
 * WallpaperResultAction can close it later.
 */
package com.yy.only.base.fragment;

import com.yy.only.base.view.LockLoadingDialog;

import rx.functions.Action0;

final class WallpaperProgressAction
  implements Action0
{
    final ThemeViewPagerFragment fragment;

    WallpaperProgressAction(ThemeViewPagerFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void call()
    {
        // When the fragment is detached, no dialog is created and loadingDialog is left as it was.
        if (fragment.isAdded())
        {
            fragment.loadingDialog = new LockLoadingDialog(fragment.getContext());
            fragment.loadingDialog.show();
        }
    }
}
