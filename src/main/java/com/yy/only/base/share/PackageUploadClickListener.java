package com.yy.only.base.share;

import android.view.View;

/**
 * Starts the upload with the data entered in the form.
 */
final class PackageUploadClickListener implements View.OnClickListener {
    final PackageShareDialog owner;

    PackageUploadClickListener(PackageShareDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.startUpload();
    }
}
