/*
 * Switch listener that saves the sound-effect toggle on every change. Its preference key is
 * whatever the sound_effect string resource resolves to, not a literal constant.
 */
package com.yy.only.base.activity;

import android.widget.CompoundButton;

import com.yy.only.base.R;
import com.yy.only.base.storage.PreferenceUtils;

final class LockSettingSoundCheckListener implements CompoundButton.OnCheckedChangeListener {
    final LockSettingActivity activity;

    LockSettingSoundCheckListener(LockSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PreferenceUtils.putBoolean(activity.getString(R.string.sound_effect), isChecked);
    }
}
