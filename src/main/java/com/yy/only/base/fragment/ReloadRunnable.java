/*
 * Runnable that closes the fragment's task through finishTask when it runs.
 */
package com.yy.only.base.fragment;

final class ReloadRunnable implements Runnable {
	final WallpaperViewPagerFragment fragment;

	ReloadRunnable(WallpaperViewPagerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		WallpaperViewPagerFragment.finishTask(fragment);
	}
}
