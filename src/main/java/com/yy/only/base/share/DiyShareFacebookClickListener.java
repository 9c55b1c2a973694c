/*
 * Facebook button handler for DiyShareDialog; the click goes straight to the inherited
 * shareToFacebook.
 */
package com.yy.only.base.share;

import android.view.View;

final class DiyShareFacebookClickListener implements View.OnClickListener {
    final DiyShareDialog owner;

    DiyShareFacebookClickListener(DiyShareDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.shareToFacebook();
    }
}
