/*
 * Confirm action of the delete dialog. It removes the chosen wallpaper from the account's
 * collection and resets the current theme to NO_THEME_ID if that wallpaper was in use. It then
 * dismisses the dialog and closes the fragment's task.
 */
package com.yy.only.base.fragment;

import android.content.DialogInterface;

import com.yy.only.base.account.AccountManager;
import com.yy.only.base.manager.ThemeManager;
import com.yy.only.diy.model.WallpaperModel;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {
	final WallpaperRemoveClickListener parent;

	DeleteConfirmListener(WallpaperRemoveClickListener parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		WallpaperModel wallpaper = parent.fragment.wallpaperModels.get(parent.position);
		AccountManager.getInstance().getWallpaperCollection().remove(wallpaper);
		// Without this reset, the current theme id would still name the removed wallpaper.
		if (ThemeManager.getCurrentThemeId().equals(wallpaper.getWallpaperId())) {
			ThemeManager.setCurrentThemeId("NO_THEME_ID");
		}
		dialog.dismiss();
		WallpaperViewPagerFragment.finishTask(parent.fragment);
	}
}
