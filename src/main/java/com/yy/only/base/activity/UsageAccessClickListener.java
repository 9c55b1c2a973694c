/*
 * Click handler that opens the usage access settings screen on API 21 and later. On older
 * versions, or when no activity handles the action, the click does nothing.
 */
package com.yy.only.base.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Build;
import android.view.View;

final class UsageAccessClickListener implements View.OnClickListener {
	final CompatibleSettingActivity activity;

	UsageAccessClickListener(final CompatibleSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View view) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			final Intent intent = new Intent("android.settings.USAGE_ACCESS_SETTINGS");
			try {
				activity.startActivity(intent);
			} catch (final ActivityNotFoundException e) {
			}
		}
	}
}
