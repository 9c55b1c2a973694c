/*
 * Runnable that chooses how to share. When the intent extras hold KEY_WALLPAPER_ID, it shows a
 * WallpaperShareDialog for the serialized KEY_WALLPAPER_MODEL; otherwise it shares the url as a
 * theme.
 */
package com.yy.only.base.activity;

import android.content.Intent;

import com.yy.only.base.share.WallpaperShareDialog;
import com.yy.only.base.utils.MainAppHelper;
import com.yy.only.diy.model.WallpaperModel;

final class WallpaperShareTask implements Runnable {
	final BaseThemeActivity activity;
	final Intent intent;
	final String url;

	WallpaperShareTask(final BaseThemeActivity activity, final Intent intent, final String url) {
		this.activity = activity;
		this.intent = intent;
		this.url = url;
	}

	@Override
	public final void run() {
		// The intent must carry extras. The check is on the id key, but the model is read from a
		// separate key and the dialog is skipped if the model is null.
		if (intent.getExtras().containsKey("KEY_WALLPAPER_ID")) {
			final WallpaperModel wallpaperModel = (WallpaperModel) intent
					.getSerializableExtra("KEY_WALLPAPER_MODEL");
			if (wallpaperModel != null) {
				final WallpaperShareDialog shareDialog = new WallpaperShareDialog(activity);
				shareDialog.setWallpaper(wallpaperModel);
				shareDialog.showDialog();
			}
		} else {
			MainAppHelper.shareTheme(activity, url, false);
		}
	}
}
