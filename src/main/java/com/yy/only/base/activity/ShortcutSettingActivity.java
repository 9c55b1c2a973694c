/*
 * Builds two checkable rows in code inside the container, each bound to its own preference key
 * through a ShortcutCheckedListener that writes every change straight away.
 */
package com.yy.only.base.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.yy.only.base.R;
import com.yy.only.base.storage.PreferenceUtils;
import com.yy.only.base.utils.PermissionUtils;
import com.yy.only.base.view.CheckableSettingBuilder;

/**
 * Lock-screen shortcut panel: whether it shows, and whether it lists the recent apps by itself.
 */
public class ShortcutSettingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_shortcut_setting);
        TitleBarBinder.setupTitleBar(this, getString(R.string.shortcut_panel));
        LinearLayout contentLayout = (LinearLayout) findViewById(R.id.container);
        // The first row shows the stored value and is on when the key was never written.
        new CheckableSettingBuilder(this).setTitle(getString(R.string.show_shortcut_panel))
                .setDescription(getString(R.string.show_shortcut_panel_in_lockscreen))
                .setCheckedChangeListener(new ShortcutCheckedListener("PREFS_KEY_SHOW_SHORTCUT_LIST"))
                .createView(contentLayout)
                .setChecked(PreferenceUtils.getBoolean("PREFS_KEY_SHOW_SHORTCUT_LIST", true));
        // With no stored value this row's default follows the usage-stats permission, so it starts
        // on only where the app can read usage stats.
        new CheckableSettingBuilder(this).setTitle(getString(R.string.show_recommend_shortcut))
                .setDescription(getString(R.string.support_quickly_open_the_common_application))
                .setCheckedChangeListener(new ShortcutCheckedListener("PREFS_KEY_AUTO_SELECT_SHORTCUT_LIST"))
                .createView(contentLayout)
                .setChecked(PreferenceUtils.getBoolean("PREFS_KEY_AUTO_SELECT_SHORTCUT_LIST", PermissionUtils.hasUsageStatsPermission(this)));
    }
}
