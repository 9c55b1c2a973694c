/*
 * Handles the fingerprint switch. When the device cannot use fingerprints, it shows a toast for
 * the reason it found and forces the switch off. Otherwise, turning the switch on opens
 * FingerPrintActivity, and turning it off stores false for the fingerprint preference.
 */
package com.yy.only.base.fragment;

import android.content.Intent;
import android.widget.CompoundButton;

import com.yy.only.base.activity.FingerPrintActivity;
import com.yy.only.base.manager.ToastManager;
import com.yy.only.base.storage.PreferenceUtils;
import com.yy.only.base.utils.FingerprintUtils;

final class FingerprintSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final LockSelectorFragment fragment;

    FingerprintSwitchListener(LockSelectorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!FingerprintUtils.isFingerprintAvailable()) {
            if (!FingerprintUtils.isHardwareAvailable()) {
                // If the hardware exists and fingerprints are enrolled but the availability check
                // still fails, no toast is shown, though the switch is still turned off.
                ToastManager.getInstance().showToast(fragment.getContext(), "不支持指纹解锁");
            } else if (!FingerprintUtils.isFingerprintEnrolled()) {
                ToastManager.getInstance().showToast(fragment.getContext(), "设备没有录入指纹");
            }
            fragment.fingerPrintSwitch.setChecked(false);
            return;
        }
        if (isChecked) {
            Intent i = new Intent(fragment.getContext(), FingerPrintActivity.class);
            i.putExtra("EXTRA_LOCK_AFTER_VERIFY", false);
            // Turning the switch on writes no preference here. It only starts FingerPrintActivity
            // with EXTRA_LOCK_AFTER_VERIFY set to false.
            fragment.startActivity(i);
        } else {
            PreferenceUtils.putBoolean("PREFERENCE_KEY_HAS_FINGER_PRINT", false);
        }
    }
}
