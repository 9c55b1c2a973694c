/*
 * Click handler that calls the entry activity's static openFeedback with that activity; the
 * clicked view is ignored.
 */
package com.yy.only.base.activity;

import android.view.View;

final class OpenLockScreenClickListener implements View.OnClickListener {
	final CloseOtherLockScreenEntryActivity activity;

	OpenLockScreenClickListener(final CloseOtherLockScreenEntryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View view) {
		CloseOtherLockScreenEntryActivity.openFeedback(activity);
	}
}
