/*
 * Option-click handler that starts CloseOtherLockScreenActivity from
 * CloseOtherLockScreenEntryActivity, using an explicit intent with the entry activity as context.
 */
package com.yy.only.base.activity;

import android.content.Intent;

import com.yy.only.base.view.OptionClickListener;

final class OpenLockActivityCallback implements OptionClickListener {
	final CloseOtherLockScreenEntryActivity activity;

	OpenLockActivityCallback(final CloseOtherLockScreenEntryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onOptionClick() {
		final Intent other = new Intent(activity, CloseOtherLockScreenActivity.class);
		activity.startActivity(other);
	}
}
