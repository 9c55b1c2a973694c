/*
 * Click handler that restarts the theme upload by calling the owning dialog's startUpload on each
 * tap.
 */
package com.yy.only.base.share;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
    final PackageShareDialog owner;

    RetryClickListener(PackageShareDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.startUpload();
    }
}
