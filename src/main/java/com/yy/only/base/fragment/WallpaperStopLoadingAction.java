package com.yy.only.base.fragment;

final class WallpaperStopLoadingAction implements rx.b.a_2 {

	final BaseWallpaperListFragment fragment;

	WallpaperStopLoadingAction(BaseWallpaperListFragment base) {
		fragment = base;
	}

	@Override
	public final void a() {
		fragment.loading = false;
	}
}
