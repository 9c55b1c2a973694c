/*
 * Switch listener that saves the hide-unlock-line toggle on every change. Its preference key is
 * whatever the hide_unlock_line string resource resolves to, not a literal.
 */
package com.yy.only.base.activity;

import android.widget.CompoundButton;

import com.yy.only.base.R;
import com.yy.only.base.storage.PreferenceUtils;

final class LockSettingUnlockLineCheckListener implements CompoundButton.OnCheckedChangeListener {
    final LockSettingActivity activity;

    LockSettingUnlockLineCheckListener(LockSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PreferenceUtils.putBoolean(activity.getString(R.string.hide_unlock_line), isChecked);
    }
}
