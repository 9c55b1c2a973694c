/*
 * Predicate for an Rx stream of bitmaps. It returns true for a non-null bitmap. For null it
 * returns false and, if the fragment is still attached, shows a failure toast.
 */
package com.yy.only.base.fragment;

import android.graphics.Bitmap;

import com.yy.only.base.R;

import rx.functions.Func1;

final class BitmapValidFunc implements Func1 {
	final WallpaperViewPagerFragment fragment;

	BitmapValidFunc(WallpaperViewPagerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final Object call(Object obj) {
		Bitmap bitmap = (Bitmap) obj;

		// The isAdded check keeps a detached fragment from showing a toast.
		if (fragment.isAdded() && (bitmap == null)) {
			fragment.showToast(R.string.set_desktop_wallpaper_fail);
		}

		return bitmap != null;
	}
}
