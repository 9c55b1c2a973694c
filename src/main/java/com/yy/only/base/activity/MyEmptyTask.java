/*
 * Runnable whose run method does nothing; it only holds the activity.
 */
package com.yy.only.base.activity;

final class MyEmptyTask implements Runnable {
    final MyActivity activity;

    MyEmptyTask(MyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
    }
}
