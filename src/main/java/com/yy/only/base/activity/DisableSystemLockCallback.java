/*
 * Option-click handler that records an analytics event, then opens a system screen from which the
 * user can turn off the system lock. It opens development settings when RomUtils.isMiui() is true
 * and the set-new-password screen otherwise.
 */
package com.yy.only.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import com.umeng.analytics.MobclickAgent;
import com.yy.only.base.BaseApplication;
import com.yy.only.base.R;
import com.yy.only.base.utils.RomUtils;
import com.yy.only.base.view.OptionClickListener;

import java.util.ArrayList;

final class DisableSystemLockCallback implements OptionClickListener {
	final CloseOtherLockScreenEntryActivity activity;

	DisableSystemLockCallback(final CloseOtherLockScreenEntryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onOptionClick() {
		MobclickAgent.onEvent(BaseApplication.getInstance(), "disable_system_lock");
		if (RomUtils.isMiui()) {
			final Activity disableActivity = activity;
			if (disableActivity != null) {
				// Any exception from the launch, such as no activity handling the action, is
				// printed and swallowed so it does not crash the click.
				try {
					disableActivity.startActivity(new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS));
					final ArrayList<String> list = new ArrayList<String>();
					list.add(disableActivity.getString(R.string.miui_close_systemlock_title));
					list.add(disableActivity.getString(R.string.miui_close_systemlock_summary));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else {
			try {
				// The other branch has the same guard: a device without a handler for this action
				// only logs the error.
				final Intent intent = new Intent("android.app.action.SET_NEW_PASSWORD");
				activity.startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
