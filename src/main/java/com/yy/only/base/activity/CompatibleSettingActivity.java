/*
 * Lets the user grant notification-listener and usage-access permissions. It marks each item
 * activated when its permission is held, and the confirm button goes to its own listener.
 */
package com.yy.only.base.activity;

import android.app.Activity;
import android.os.Bundle;

import com.yy.only.base.R;
import com.yy.only.base.utils.PermissionUtils;

public class CompatibleSettingActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_compatible_setting);
		findViewById(R.id.notification_setting_item).setOnClickListener(new NotificationPermissionClickListener(this));
		findViewById(R.id.message_setting_item).setOnClickListener(new UsageAccessClickListener(this));
		findViewById(R.id.btn_confirm).setOnClickListener(new PermissionCheckClickListener(this));
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Reading the state in onStart refreshes both items each time the screen becomes visible,
		// such as on return from system settings.
		findViewById(R.id.notification_setting_item).setActivated(
				PermissionUtils.isNotificationListenerEnabled(this));
		findViewById(R.id.message_setting_item).setActivated(PermissionUtils.hasUsageStatsPermission(this));
	}
}
