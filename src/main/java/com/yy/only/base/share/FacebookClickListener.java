/*
 * Click handler that forwards each tap to the owning dialog's shareToFacebook and keeps no other
 * state.
 */
package com.yy.only.base.share;

import android.view.View;

final class FacebookClickListener implements View.OnClickListener {
    final PackageShareDialog owner;

    FacebookClickListener(PackageShareDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.shareToFacebook();
    }
}
