/*
 * Switch listener that writes the checked state under the literal key
 * PREFS_KEY_SHOW_TOP_STATUS_BAR on every change, with no other side effect.
 */
package com.yy.only.base.activity;

import android.widget.CompoundButton;

import com.yy.only.base.storage.PreferenceUtils;

final class LockSettingStatusBarCheckListener implements CompoundButton.OnCheckedChangeListener {
    final LockSettingActivity activity;

    LockSettingStatusBarCheckListener(LockSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PreferenceUtils.putBoolean("PREFS_KEY_SHOW_TOP_STATUS_BAR", isChecked);
    }
}
