/*
 * Click handler for leaving the compatibility settings. If the notification listener or usage
 * stats permission is missing, it shows a warning with a continue button (cancel) and an exit
 * button (finish); otherwise it finishes the activity at once.
 */
package com.yy.only.base.activity;

import android.view.View;

import com.yy.only.base.utils.MessageDialog;
import com.yy.only.base.utils.PermissionUtils;

final class PermissionCheckClickListener implements View.OnClickListener {
	final CompatibleSettingActivity activity;

	PermissionCheckClickListener(final CompatibleSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View view) {
		if (!PermissionUtils.isNotificationListenerEnabled(activity) || !PermissionUtils.hasUsageStatsPermission(activity)) {
			new MessageDialog(activity).setMessage("权限设置未完成，可能导致锁屏不稳定，建议继续完成设置").setNegativeButton("继续设置", new ContinueDialogListener(this))
					.setPositiveButton("退出", new ExitDialogListener(this)).getDialog().show();
		} else {
			activity.finish();
		}
	}
}
