/*
 * Builds the lock-screen settings page from builder-made rows in two containers, one for basic
 * options and one for common options. Each checkable row gets its starting state from
 * PreferenceUtils, with its own default, and its own change listener. Several rows use the
 * localized title string as the preference key, so editing that string resource changes which
 * stored value is read. The secure-question row's title depends on whether a secure question has
 * been set. openPage is a static helper that lets the listener classes start another activity from
 * this one.
 */
package com.yy.only.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.yy.only.base.R;
import com.yy.only.base.storage.PreferenceUtils;
import com.yy.only.base.view.CheckableSettingBuilder;
import com.yy.only.base.view.DisclosureSettingItemBuilder;

public class LockSettingActivity extends BasicActivity {

    /**
     * Starts the given activity class with this activity as context.
     */
    static void openPage(LockSettingActivity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_setting_layout);

        TitleBarBinder.setupTitleBar(this, getString(R.string.settings));
        final LinearLayout basicContainer = (LinearLayout) findViewById(R.id.basic_setting_container);
        final LinearLayout commonContainer = (LinearLayout) findViewById(R.id.common_setting_container);

        new CheckableSettingBuilder(this)
                .setTitle(getString(R.string.enable_lock_fun))
                .setCheckedChangeListener(new LockSettingLockCheckListener(this))
                .createView(basicContainer)
                .setChecked(PreferenceUtils.getBoolean(this.getString(R.string.enable_lock_fun), true));
        
        new DisclosureSettingItemBuilder(this)
                .setTitle(getString(R.string.set_lock_permission))
                .setDescription(getString(R.string.diy_only_disappear_summary))
                .setClickListener(new LockSettingStewardClickListener(this))
                .build(basicContainer);

        new DisclosureSettingItemBuilder(this)
                .setTitle(getString(R.string.disable_other_lock))
                .setDescription(getString(R.string.disable_other_lock_summary))
                .setClickListener(new LockSettingCloseOtherClickListener(this))
                .build(basicContainer);

        // The row reads "reset" once a secure-question password has been stored and "set"
        // otherwise; the flag defaults to false.
        final String secureQuestTitle = (PreferenceUtils.getBoolean(
                "KEY_HAS_SET_SECURE_QUETION_PASSWORD", false) ? getString(R.string.reset_secure_quetion)
                : getString(R.string.setting_secure_quetion));
        new DisclosureSettingItemBuilder(this)
                .setTitle(secureQuestTitle)
                .setDescription(getString(R.string.use_forget_password_unlock))
                .setClickListener(new LockSettingSecureQuestionClickListener(this))
                .build(basicContainer);

        new CheckableSettingBuilder(this)
                .setTitle(getString(R.string.allow_notification_permission))
                .setCheckedChangeListener(new LockSettingStatusBarCheckListener(this))
                .createView(commonContainer)
                .setChecked(PreferenceUtils.getBoolean("PREFS_KEY_SHOW_TOP_STATUS_BAR", true));

        new CheckableSettingBuilder(this)
                .setTitle(getString(R.string.hide_unlock_line))
                .setCheckedChangeListener(new LockSettingUnlockLineCheckListener(this))
                .createView(commonContainer)
                .setChecked(PreferenceUtils.getBoolean(getString(R.string.hide_unlock_line), false));

        new CheckableSettingBuilder(this)
                .setTitle(getString(R.string.sound_effect))
                .setCheckedChangeListener(new LockSettingSoundCheckListener(this))
                .createView(commonContainer)
                .setChecked(PreferenceUtils.getBoolean(getString(R.string.sound_effect), true));

        new CheckableSettingBuilder(this)
                .setTitle(getString(R.string.vibrate_effect))
                .setCheckedChangeListener(new LockSettingVibrateCheckListener(this))
                .createView(commonContainer)
                .setChecked(PreferenceUtils.getBoolean(getString(R.string.vibrate_effect), false));

        // These three entries are plain buttons from the layout rather than builder rows, each
        // with its own click listener.
        findViewById(R.id.btn_notification_setting).setOnClickListener(new LockSettingNotificationClickListener(this));
        findViewById(R.id.btn_weather_setting).setOnClickListener(new LockSettingWeatherClickListener(this));
        findViewById(R.id.btn_shortcut_setting).setOnClickListener(new LockSettingShortcutClickListener(this));

    }

}
