/*
 * Click handler that forwards each tap to the owning dialog's shareToTwitter and keeps no other
 * state.
 */
package com.yy.only.base.share;

import android.view.View;

final class TwitterClickListener implements View.OnClickListener {
    final PackageShareDialog owner;

    TwitterClickListener(PackageShareDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.shareToTwitter();
    }
}
