/*
 * Hides the search activity's soft keyboard on any touch. It returns false so the touched view
 * still handles the event as usual.
 */
package com.yy.only.base.fragment;

import android.view.MotionEvent;
import android.view.View;

final class SearchTouchListener implements View.OnTouchListener {
	final WallpaperSearchWithResultFragment fragment;

	SearchTouchListener(WallpaperSearchWithResultFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent motionEvent) {
		fragment.searchActivity.hideKeyboard();
		return false;
	}
}
