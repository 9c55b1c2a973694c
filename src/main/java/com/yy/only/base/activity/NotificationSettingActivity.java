/*
 * Builds the lock-screen notification settings page from code: a master switch, a link to app
 * selection, and switches for count-only privacy, waking the screen and news pushes. Each switch
 * starts from a stored preference and has its own change listener. notificationSwitch is kept as a
 * field so onResume can sync it with the system's notification-listener state when needsRefresh is
 * set.
 */
package com.yy.only.base.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;

import com.yy.only.base.R;
import com.yy.only.base.storage.PreferenceUtils;
import com.yy.only.base.utils.PermissionUtils;
import com.yy.only.base.view.CheckableSettingBuilder;
import com.yy.only.base.view.CheckableSettingView;
import com.yy.only.base.view.DisclosureSettingItemBuilder;

public class NotificationSettingActivity extends Activity {

    private CheckableSettingView notificationSwitch;
    private Handler handler = new Handler();
    /**
     * Read in onResume; nothing in this class sets or clears it, so once true, every later resume
     * rechecks the permission.
     */
    boolean needsRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_shortcut_setting);
        TitleBarBinder.setupTitleBar(this, getString(R.string.message_notification));

        LinearLayout contentLayout = (LinearLayout) findViewById(R.id.container);
        notificationSwitch = new CheckableSettingBuilder(
                this).setTitle(getString(R.string.message_notification_switch))
                      .setDescription(getString(R.string.display_message_notification_in_lockscreen))
                      .setCheckedChangeListener(new NotificationPermissionListener(this))
                      .createView(contentLayout);

        // Before the user has set the preference, the switch shows whether the notification
        // listener is enabled. Once the preference is stored, that value wins.
        boolean showMessage = PreferenceUtils.getBoolean("PREFS_KEY_SHOW_NOTIFICATION_AREA",
                PermissionUtils.isNotificationListenerEnabled(this));

        notificationSwitch.setChecked(showMessage);

        // Not stored as a field: this row only opens the app selection through its click listener
        // and is never updated afterwards.
        new DisclosureSettingItemBuilder(
                this).setTitle(getString(R.string.selected_applications))
                     .setDescription(getString(R.string.select_app_need_to_display_notification))
                     .setClickListener(new OpenAppSelectionListener(this))
                     .build(contentLayout);

        CheckableSettingView numOnlySwitch = new CheckableSettingBuilder(this).setTitle(
                getString(R.string.privacy_protection))
                                                                                                       .setDescription(
                                                                                                               getString(R.string.only_show_notification_count))
                                                                                                       .setCheckedChangeListener(
                                                                                                               new NumOnlyCheckedListener(this))
                                                                                                       .createView(
                                                                                                               contentLayout);
        // Count-only privacy mode is off unless the user turned it on.
        numOnlySwitch.setChecked(PreferenceUtils.getBoolean("PREFS_KEY_SHOW_NOTIFICATION_NUM_ONLY",
                false));

        CheckableSettingView autoLightSwitch = new CheckableSettingBuilder(this).setTitle(
                getString(R.string.auto_light))
                                                                       .setDescription(getString(
                                                                               R.string.auto_light_screen_new_notification))
                                                                       .setCheckedChangeListener(
                                                                               new ScreenOnCheckedListener(this))
                                                                       .createView(
                                                                               contentLayout);
        // Waking the screen for new notifications defaults to on.
        autoLightSwitch.setChecked(
                PreferenceUtils.getBoolean("PREFS_KEY_TURN_SCREEN_ON_WHEN_NOTIFICATION_PUSHED",
                        true));

        CheckableSettingView newsNotifyPushSwitch = new CheckableSettingBuilder(this).setTitle(
                getString(R.string.news_notification_push))
                                                                .setDescription(getString(
                                                                        R.string.news_notification_push_desc))
                                                                .setCheckedChangeListener(
                                                                        new NewsPushCheckedListener(this))
                                                                .createView(
                                                                        contentLayout);
        // News notification pushes default to on.
        newsNotifyPushSwitch.setChecked(
                PreferenceUtils.getBoolean("PREFS_KEY_NEWS_NOTIFICATION_PUSH",
                        true));
    }

    @Override
    protected void onResume() {
        // When a refresh is needed, the switch takes the notification listener's real enabled
        // state rather than the stored preference. This happens before super.onResume.
        if (needsRefresh) {
            boolean isEnabled = PermissionUtils.isNotificationListenerEnabled(this);
            notificationSwitch.setChecked(isEnabled);
        }
        super.onResume();
    }
}
