/*
 * Rx action that shows the DIY activity's progress dialog through its static showProgressDialog
 * method.
 */
package com.yy.only.base.activity;

final class ShowProgressDialogAction implements rx.functions.Action0 {
    final DiyActivity activity;

    ShowProgressDialogAction(DiyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void call() {
        DiyActivity.showProgressDialog(this.activity);
    }
}
