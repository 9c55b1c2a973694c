/*
 * Rx action that dismisses the DIY activity's progress dialog and then starts the editor.
 */
package com.yy.only.base.activity;

final class StartEditorAction implements rx.functions.Action0 {
    final DiyActivity activity;

    StartEditorAction(DiyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void call() {
        // The dialog is closed first so it does not stay over the editor.
        DiyActivity.dismissProgressDialog(this.activity);
        this.activity.startEditor();
    }
}
