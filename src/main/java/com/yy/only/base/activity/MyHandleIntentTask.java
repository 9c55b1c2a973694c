/*
 * Runnable that passes the activity's current intent to handleThemeResult when run.
 */
package com.yy.only.base.activity;

final class MyHandleIntentTask implements Runnable {
    final MyActivity activity;

    MyHandleIntentTask(MyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.handleThemeResult(activity.getIntent());
    }
}
