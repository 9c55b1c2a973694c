/*
 * Runnable that starts DummyActivity and then finishes the main activity.
 */
package com.yy.only.base.activity;

import android.content.Intent;

final class MyDummyStartTask implements Runnable {
    final MyActivity activity;

    MyDummyStartTask(MyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.startActivity(new Intent(activity, DummyActivity.class));
        activity.finish();
    }
}
