/*
 * Mirrors telephony call-state changes into the locker service. An idle phone lets the service
 * resume after a delay, while ringing or an active call marks the lock screen to show later, but
 * only if it is locked at that moment.
 */
package com.yy.only.base.service;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.yy.only.base.utils.LockScreenManager;

final class CallStateListener extends PhoneStateListener {

    final LockerService service;

    CallStateListener(LockerService service) {
        this.service = service;
    }

    @Override
    public final void onCallStateChanged(int state, String incomingNumber) {
        // The state is stored before the switch, so the screen-off branch of the broadcast
        // receiver sees the latest value.
        service.callState = state;
        Log.v("LockScreenTag", service.TAG + "..onCallStateChanged, " + service.callState);
        switch (state) {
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
