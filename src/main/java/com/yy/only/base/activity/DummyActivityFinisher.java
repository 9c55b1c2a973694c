/*
 * Runnable that logs a message and finishes the dummy activity; the delay, if any, is set by
 * whoever posts it.
 */
package com.yy.only.base.activity;

import com.yy.only.base.utils.DebugLog;

final class DummyActivityFinisher implements Runnable {
    final DummyActivity activity;

    DummyActivityFinisher(DummyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        DebugLog.info("dummyactivity destory");
        this.activity.finish();
    }
}
