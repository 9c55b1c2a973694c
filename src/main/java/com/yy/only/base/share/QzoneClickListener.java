/*
 * Qzone button handler for DiyShareDialog; the click calls the inherited shareLink.
 */
package com.yy.only.base.share;

import android.view.View;

final class QzoneClickListener implements View.OnClickListener {
    final DiyShareDialog owner;

    QzoneClickListener(DiyShareDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.shareLink();
    }
}
