/*
 * Reacts to system broadcasts. On boot completion it reads the user's auto-launch setting and
 * copies it to a fixed preference key. It then either starts both services or broadcasts a
 * permission-guarded quit request. Any other action starts only FakeService, and only when that
 * copied flag is true.
 */
package com.yy.only.base.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.yy.only.base.R;
import com.yy.only.base.service.DaemonService;
import com.yy.only.base.service.FakeService;
import com.yy.only.base.storage.PreferenceUtils;
import com.yy.only.base.utils.DebugLog;

public class BootBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        DebugLog.info("received boot message!");
        if (intent == null) {
            return;
        }

        String action = intent.getAction();
        if (!TextUtils.isEmpty(action)) {
            DebugLog.info("received boot message, action:" + action);
        }

        if (Intent.ACTION_BOOT_COMPLETED.equals(action)) {
            // 打开了自动启动
            if (PreferenceUtils.getBoolean(context.getString(R.string.enable_auto_launch), false)) {
                // Copy the setting under a fixed key so the non-boot branch below can check it.
                PreferenceUtils.putBoolean("PREFERENCE_KEY_ALLOW_AUTO_LAUNCH", true);
                context.startService(new Intent(context, FakeService.class));
                context.startService(new Intent(context, DaemonService.class));

            } else {
                PreferenceUtils.putBoolean("PREFERENCE_KEY_ALLOW_AUTO_LAUNCH", false);
                // Only receivers holding the named permission receive this quit request.
                context.sendBroadcast(new Intent("com.yy.only.ACTION_QUIT_LOCK_SERVICE_AND_ACTIVITY"), "com.yy.only.permission.LOCK_SERVICE");
            }
        } else {
            // This defaults to false, so nothing starts until a boot completion has recorded the
            // flag as true.
            boolean result = PreferenceUtils.getBoolean(
                    "PREFERENCE_KEY_ALLOW_AUTO_LAUNCH", false);
            if (result) {
                context.startService(new Intent(context, FakeService.class));
            }
        }
    }
}
