/*
 * Receives ticks from the 100 ms interval started in KeyguardUtil.dismissKeyguard. For the first
 * 20 ticks (values 0 to 19, about two seconds) it calls prepareWindowManager and disables the
 * keyguard through KeyguardUtil's shared lock; at tick 20 it unsubscribes itself.
 */
package com.yy.only.base.utils;

import android.util.Log;

import rx.Subscriber;

final class KeyguardSubscriber extends Subscriber {
    @Override
    public final void onCompleted() {
    }

    @Override
    public final void onError(Throwable throwable) {
        unsubscribe();
        throwable.printStackTrace();
    }

    @Override
    public final void onNext(Object aLong) {
        // The subscriber is raw-typed, so each tick arrives as an Object holding a boxed Long.
        if (((Long) aLong).longValue() < 20) {
            Log.i("KeyguardUtil", String.valueOf(aLong));
                KeyguardUtil.prepareWindowManager();
                KeyguardUtil.keyguardLock.disableKeyguard();
        } else {
            Log.i("KeyguardUtil", "unsubscribe");
            unsubscribe();
        }

    }

}
