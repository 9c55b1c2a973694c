/*
 * RxJava action that resets the wallpaper fragment's loading flag to false when invoked.
 */
package com.yy.only.base.fragment;

final class WallpaperStopLoadingAction implements rx.functions.Action0 {

	final BaseWallpaperListFragment fragment;

	WallpaperStopLoadingAction(BaseWallpaperListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void call() {
		fragment.loading = false;
	}
}
