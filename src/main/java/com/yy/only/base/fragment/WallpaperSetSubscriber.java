/*
 * Final stage of setting the desktop wallpaper. It applies the emitted bitmap. If the fragment is
 * still attached, it shows a success or failure toast and dismisses the loading dialog. Completion
 * or error clears the pause flag.
 */
package com.yy.only.base.fragment;

import android.graphics.Bitmap;

import com.yy.only.base.R;
import com.yy.only.base.utils.ImageUtil;

import rx.Subscriber;

final class WallpaperSetSubscriber extends Subscriber {
	final WallpaperViewPagerFragment fragment;

	WallpaperSetSubscriber(WallpaperViewPagerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onNext(Object bitmap) {
		// The wallpaper is set before the isAdded check, so it is applied even if the fragment is
		// already gone.
		boolean resultSuccess = ImageUtil.setWallpaper((Bitmap) bitmap);

		// 设置壁纸时Fragment已经被销毁
		if (!fragment.isAdded()) {
			return;
		}
		if (resultSuccess) {
			fragment.showToast(R.string.set_desktop_wallpaper_succeed);
		} else {
			fragment.showToast(R.string.set_desktop_wallpaper_fail);
		}
		fragment.loadingDialog.dismiss();
	}

	@Override
	public final void onCompleted() {
		// Runs whether or not the fragment is attached, so the pause flag is always released on
		// completion.
		fragment.paused = false;
	}

	@Override
	public final void onError(Throwable throwable) {
		fragment.paused = false;
		throwable.printStackTrace();
		if (!fragment.isAdded()) {
			return;
		}
		fragment.showToast(R.string.set_desktop_wallpaper_fail);
		fragment.loadingDialog.dismiss();
	}
}
