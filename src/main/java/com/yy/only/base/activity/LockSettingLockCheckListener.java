/*
 * Switch listener for the main lock toggle that stores the checked state under the key given by
 * the enable_lock_fun string resource.
 */
package com.yy.only.base.activity;

import android.content.Intent;
import android.widget.CompoundButton;

import com.umeng.analytics.MobclickAgent;
import com.yy.only.base.BaseApplication;
import com.yy.only.base.R;
import com.yy.only.base.storage.PreferenceUtils;

final class LockSettingLockCheckListener implements CompoundButton.OnCheckedChangeListener {
    final LockSettingActivity activity;

    LockSettingLockCheckListener(LockSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PreferenceUtils.putBoolean(activity.getString(R.string.enable_lock_fun), isChecked);

        if (!isChecked) {
            // Only disabling sends a broadcast; it requires the lock-service permission, so only
            // receivers holding that permission get it.
            activity.sendBroadcast(new Intent("com.yy.only.ACTION_DISABLE_LOCK"), "com.yy.only.permission.LOCK_SERVICE");
        }
        // The analytics event name follows the new state: disable_lock or enable_lock.
        MobclickAgent.onEvent(BaseApplication.getAppContext(), !isChecked ? "disable_lock" : "enable_lock");
    }
}
