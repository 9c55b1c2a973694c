/*
 * Close button handler for DiyShareDialog; the click goes to the inherited dismissDialog.
 */
package com.yy.only.base.share;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    final DiyShareDialog owner;

    CloseClickListener(DiyShareDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.dismissDialog();
    }
}
