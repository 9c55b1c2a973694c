/*
 * On the unlock-by-user action, finishes the activity this receiver was registered with and
 * suppresses the exit animation. The context is cast to Activity, so the receiver must be
 * registered from an Activity rather than the application.
 */
package com.yy.only.base.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.yy.only.base.R;

public class UserUnLockReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.yy.only.ACTION_UNLOCK_BY_USER")) {
            ((Activity) context).finish();
            ((Activity) context).overridePendingTransition(R.anim.no_animation,
                    R.anim.no_animation);
        }
    }
}
