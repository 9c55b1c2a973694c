package com.yy.only.base.share;

import android.view.View;

/**
 * Forwards a Facebook button tap to the dialog.
 */
final class FacebookClickListener2 implements View.OnClickListener {
    final DiyShareDialog owner;

    FacebookClickListener2(DiyShareDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.shareToFacebook();
    }
}
