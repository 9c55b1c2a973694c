/*
 * Twitter button handler for DiyShareDialog; the click goes straight to the inherited
 * shareToTwitter.
 */
package com.yy.only.base.share;

import android.view.View;

final class DiyShareTwitterClickListener implements View.OnClickListener {
    final DiyShareDialog owner;

    DiyShareTwitterClickListener(DiyShareDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.shareToTwitter();
    }
}
