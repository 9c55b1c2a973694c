/*
 * Broadcast receiver that finishes its BasicActivity on any intent it receives. It checks no
 * action, so only the registration filter decides what closes the screen.
 */
package com.yy.only.base.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class FinishActivityReceiver extends BroadcastReceiver {
	final BasicActivity activity;

	private FinishActivityReceiver(final BasicActivity activity) {
		this.activity = activity;
	}

	FinishActivityReceiver(final BasicActivity activity, final byte b) {
		this(activity);
	}

	@Override
	public final void onReceive(final Context context, final Intent intent) {
		activity.finish();
	}
}
