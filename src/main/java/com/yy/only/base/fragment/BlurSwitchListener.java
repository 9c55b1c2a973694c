/*
 * Each toggle of the background blur switch asks LockScreenManager to invalidate with false and
 * stores the new checked value under PREFERENCE_KEY_BKG_BLUR.
 */
package com.yy.only.base.fragment;

import android.widget.CompoundButton;

import com.yy.only.base.storage.PreferenceUtils;
import com.yy.only.base.utils.LockScreenManager;

final class BlurSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final LockSelectorFragment fragment;

    BlurSwitchListener(LockSelectorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        LockScreenManager.getInstance().invalidate(false);
        PreferenceUtils.putBoolean("PREFERENCE_KEY_BKG_BLUR", isChecked);
    }
}
