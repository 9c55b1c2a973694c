/*
 * Message handler for the locker service. Message 1000 dismisses the lock screen as a normal
 * unlock and stops fingerprint listening, and any other code is ignored.
 */
package com.yy.only.base.service;

import android.os.Handler;
import android.os.Message;

import com.yy.only.base.utils.LockScreenManager;

final class LockerServiceHandler extends Handler {

    final LockerService service;

    LockerServiceHandler(LockerService service) {
        this.service = service;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1000:
                LockScreenManager.getInstance().dismissLockScreen("NORMAL_UNLOCK");
                service.stopFingerprint();
                break;
            default:
                break;
        }
    }
}
