/*
 * Click handler that forwards each tap to the owning dialog's shareLink and keeps only that owner
 * reference.
 */
package com.yy.only.base.share;

import android.view.View;

final class ShareLinkClickListener implements View.OnClickListener {
    final PackageShareDialog owner;

    ShareLinkClickListener(PackageShareDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.shareLink();
    }
}
