/*
 * Option-click handler on the close-other-lock-screen entry screen. It broadcasts that the
 * auto-disable setting changed and stores the option view's checked state under
 * PREFERENCE_AUTO_DISABLE_SYSTEM_LOCK.
 */
package com.yy.only.base.activity;

import android.content.Intent;

import com.yy.only.base.storage.PreferenceUtils;
import com.yy.only.base.view.OptionClickListener;
import com.yy.only.base.view.OptionalClickbleComponentView;

final class AutoDisableLockCallback implements OptionClickListener {
	final CloseOtherLockScreenEntryActivity activity;
	final OptionalClickbleComponentView optionView;

	AutoDisableLockCallback(final CloseOtherLockScreenEntryActivity activity, final OptionalClickbleComponentView optionView) {
		this.activity = activity;
		this.optionView = optionView;
	}

	@Override
	public final void onOptionClick() {
		final Intent broadcastIntent = new Intent("com.yy.only.ACTION_AUTO_DISABLE_SYSTEM_LOCK_STATUS_CHANGED");
		activity.sendBroadcast(broadcastIntent);
		// The checked state is read at click time, so the stored value is whatever the view
		// reports at that moment.
		PreferenceUtils.putBoolean("PREFERENCE_AUTO_DISABLE_SYSTEM_LOCK", optionView.isChecked());
	}
}
