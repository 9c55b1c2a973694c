/*
 * Decides on each received broadcast whether to start the app's services. On boot completion it
 * reads the auto-launch setting, keyed by a string resource, and copies it into a separate stored
 * flag. It then either starts both services or sends a quit broadcast. Any other action starts
 * only FakeService, and only when that stored flag is set.
 */
package com.yy.only.boot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.yy.only.safe1.R;
import com.yy.only.service.DaemonService;
import com.yy.only.service.FakeService;
import com.yy.only.storage.PreferenceStorage;
import com.yy.only.utils.DebugLog;

public class BootBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        DebugLog.log("received boot message!");
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (!TextUtils.isEmpty(action)) {
            DebugLog.log("received boot message, action:" + action);
        }
        if (Intent.ACTION_BOOT_COMPLETED.equals(action)) {
            if (PreferenceStorage.getBoolean(context.getString(R.string.enable_auto_launch), false)) {
                // This flag is what non-boot broadcasts check below.
                PreferenceStorage.putBoolean("PREFERENCE_KEY_ALLOW_AUTO_LAUNCH", true);
                context.startService(new Intent(context, FakeService.class));
                context.startService(new Intent(context, DaemonService.class));
            } else {
                PreferenceStorage.putBoolean("PREFERENCE_KEY_ALLOW_AUTO_LAUNCH", false);
                // Only receivers holding this permission get the quit request.
                context.sendBroadcast(new Intent("com.yy.only.ACTION_QUIT_LOCK_SERVICE_AND_ACTIVITY"), "com.yy.only.permission.LOCK_SERVICE");
            }
        } else {
            // This defaults to false, so nothing starts until a boot has stored true.
            if (PreferenceStorage.getBoolean("PREFERENCE_KEY_ALLOW_AUTO_LAUNCH", false)) {
                context.startService(new Intent(context, FakeService.class));
            }
        }
    }
}
