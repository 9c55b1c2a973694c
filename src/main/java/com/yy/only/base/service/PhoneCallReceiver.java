/*
 * Sets the service's call state from phone-state broadcasts and responds the same way as the
 * call-state listener. Idle resumes the service after a delay, and ringing or off-hook postpones
 * showing while the screen is locked.
 */
package com.yy.only.base.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.yy.only.base.utils.LockScreenManager;

final class PhoneCallReceiver extends BroadcastReceiver {

    final LockerService service;

    PhoneCallReceiver(LockerService service) {
        this.service = service;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // A broadcast with no matching state leaves callState unchanged, yet the switch still runs
        // on that older value. So a stored idle state calls resumeAfterDelay again.
        String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)) {
            service.callState = TelephonyManager.CALL_STATE_RINGING;
        }
        if (TelephonyManager.EXTRA_STATE_IDLE.equals(state)) {
            service.callState = TelephonyManager.CALL_STATE_IDLE;
        }
        if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state)) {
            service.callState = TelephonyManager.CALL_STATE_OFFHOOK;
        }
        // The switch reads the service field rather than the local string, so the value it acts on
        // is the one just stored.
        switch (service.callState) {
            case TelephonyManager.CALL_STATE_IDLE:
                service.resumeAfterDelay();
                break;
            case TelephonyManager.CALL_STATE_RINGING:
            case TelephonyManager.CALL_STATE_OFFHOOK:
                if (LockScreenManager.getInstance().isLocked()) {
                    service.markDelayShow();
                }
                break;
        }
    }

}
