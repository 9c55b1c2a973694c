/*
 * Runs when the apply menu is cancelled. It clears the pause flag that downloadTheme set; the item
 * index is ignored.
 */
package com.yy.only.base.fragment;

import com.yy.only.base.view.OnMenuItemSelectedListener;

final class CancelMenuItemListener implements OnMenuItemSelectedListener {
	final WallpaperApplyHelper helper;

	CancelMenuItemListener(WallpaperApplyHelper helper) {
		this.helper = helper;
	}

	@Override
	public final void onItemSelected(int itemIndex) {
		helper.fragment.paused = false;
	}
}
