/*
 * Long-press handler for an AboutActivity that calls copyDebugLog and consumes the event.
 */
package com.yy.only.base.activity;

import android.view.View;

final class AboutLongClickListener implements View.OnLongClickListener {
	final AboutActivity activity;

	AboutLongClickListener(final AboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onLongClick(final View view) {
		AboutActivity.copyDebugLog(activity);
		// Returning true consumes the press, so no ordinary click follows.
		return true;
	}
}
