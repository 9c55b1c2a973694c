/*
 * Click handler bound to the QZone button of SimpleShareDialog. It dismisses the owner's dialog
 * and starts no share at all.
 */
package com.yy.only.base.share;

import android.view.View;

final class SimpleQzoneClickListener implements View.OnClickListener {
    final SimpleShareDialog owner;

    SimpleQzoneClickListener(SimpleShareDialog simpleShareDialog) {
        owner = simpleShareDialog;
    }

    @Override
    public final void onClick(View v) {
        owner.dialog.dismiss();
    }
}
