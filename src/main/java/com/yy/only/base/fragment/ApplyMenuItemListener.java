/*
 * Handles the choice made in the apply-wallpaper menu. Item 0 makes the downloaded wallpaper the
 * current theme. Item 1 does the same and also sets it as the desktop wallpaper. Any other index
 * does nothing.
 */
package com.yy.only.base.fragment;

import android.os.Handler;

import com.yy.only.base.account.AccountManager;
import com.yy.only.base.download.ServerApi;
import com.yy.only.base.manager.ThemeManager;
import com.yy.only.base.utils.AppUtil;
import com.yy.only.base.view.OnMenuItemSelectedListener;

final class ApplyMenuItemListener implements OnMenuItemSelectedListener {
	final WallpaperApplyHelper helper;

	ApplyMenuItemListener(WallpaperApplyHelper helper) {
		this.helper = helper;
	}

	@Override
	public final void onItemSelected(int itemIndex) {
		// The old theme id is saved on the fragment before switching. The pager adapter's
		// getItemPosition then rebuilds both the previously current page and the newly current
		// one.
		if (itemIndex == 0) {
			helper.fragment.themeId = ThemeManager.getCurrentThemeId();
			String wallpaperId = helper.wallpaper.getWallpaperId();
			if (AppUtil.isMainApp()) {
				ServerApi.incrUseCount(wallpaperId);
			}
			ThemeManager.setCurrentThemeId(helper.localPath);
			AccountManager.getInstance().getWallpaperCollection().add(helper.wallpaper);
			helper.fragment.pagerAdapter.notifyDataSetChanged();
			// A second refresh runs 1.5 s later through ThemeListNotifyRunnable, after the
			// immediate pager refresh above.
			new Handler().postDelayed(new ThemeListNotifyRunnable(helper), 1500L);
			// Clears the pause flag that downloadTheme set.
			helper.fragment.paused = false;
		} else if (itemIndex == 1) {
			helper.fragment.themeId = ThemeManager.getCurrentThemeId();
			String wallpaperId = helper.wallpaper.getWallpaperId();
			if (AppUtil.isMainApp()) {
				ServerApi.incrUseCount(wallpaperId);
			}
			ThemeManager.setCurrentThemeId(helper.localPath);
			AccountManager.getInstance().getWallpaperCollection().add(helper.wallpaper);
			helper.fragment.pagerAdapter.notifyDataSetChanged();
			new Handler().postDelayed(new ThemeListNotifyRunnable(helper), 1500L);
			helper.fragment.paused = false;
			// The desktop wallpaper is set last, after the theme switch, for the same wallpaper
			// id.
			WallpaperViewPagerFragment.setDesktopWallpaper(helper.fragment, helper.wallpaper.getWallpaperId());
		}
	}
}
