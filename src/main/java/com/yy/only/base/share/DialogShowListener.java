/*
 * When the owning share dialog is shown, resets it to its first screen: the main layout is made
 * visible and the upload, progress and complete layouts are hidden, so a reopened dialog starts
 * from the main layout.
 */
package com.yy.only.base.share;

import android.content.DialogInterface;
import android.view.View;

final class DialogShowListener implements DialogInterface.OnShowListener {
    final PackageShareDialog owner;

    DialogShowListener(PackageShareDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        owner.mainLayout.setVisibility(View.VISIBLE);
        owner.uploadLayout.setVisibility(View.GONE);
        owner.progressLayout.setVisibility(View.GONE);
        owner.completeLayout.setVisibility(View.GONE);
    }
}
