/*
 * Stores the news-push switch, then has NotificationHelper reset and update using the activity's
 * base context.
 */
package com.yy.only.base.activity;

import android.widget.CompoundButton;

import com.yy.only.base.notification.NotificationHelper;
import com.yy.only.base.storage.PreferenceUtils;

final class NewsPushCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final NotificationSettingActivity activity;

    NewsPushCheckedListener(NotificationSettingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The preference is written before the helper calls, so the update runs after the new
        // value is stored.
        PreferenceUtils.putBoolean("PREFS_KEY_NEWS_NOTIFICATION_PUSH", isChecked);
        NotificationHelper.reset();
        NotificationHelper.update(activity.getBaseContext());
    }

}
