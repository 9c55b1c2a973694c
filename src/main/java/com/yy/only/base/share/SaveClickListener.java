/*
 * Holds only the owning dialog, set once at construction, and hands each tap to that owner's
 * showUploadLayout.
 */
package com.yy.only.base.share;

import android.view.View;

/**
 * Opens the upload form.
 */
final class SaveClickListener implements View.OnClickListener {
    final PackageShareDialog owner;

    SaveClickListener(PackageShareDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.showUploadLayout();
    }
}
