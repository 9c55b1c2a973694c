/*
 * Click handler for the close button of SimpleShareDialog. It only dismisses the owner's dialog
 * and leaves the stored share fields untouched.
 */
package com.yy.only.base.share;

import android.view.View;

final class SimpleCloseClickListener implements View.OnClickListener {
    final SimpleShareDialog owner;

    SimpleCloseClickListener(SimpleShareDialog simpleShareDialog) {
        owner = simpleShareDialog;
    }

    @Override
    public final void onClick(View v) {
        owner.dialog.dismiss();
    }
}
