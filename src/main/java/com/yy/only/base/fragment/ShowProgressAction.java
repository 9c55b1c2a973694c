/*
 * Rx action that creates and shows a new loading dialog, but only while the fragment is attached.
 * WallpaperSetSubscriber later dismisses that dialog.
 */
package com.yy.only.base.fragment;

import com.yy.only.base.view.LockLoadingDialog;

import rx.functions.Action0;

final class ShowProgressAction implements Action0 {
	final WallpaperViewPagerFragment fragment;

	ShowProgressAction(WallpaperViewPagerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void call() {
		if (fragment.isAdded()) {
			fragment.loadingDialog = new LockLoadingDialog(fragment.context);
			fragment.loadingDialog.show();
		}
	}
}
