/*
 * Cancel button of the failed-upload panel: it walks UploadListener → UploadThemeTask →
 * DiyShareDialog and closes the dialog.
 */
package com.yy.only.base.share;

import android.view.View;

final class CancelUploadClickListener implements View.OnClickListener {
    final UploadListener owner;

    CancelUploadClickListener(UploadListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.owner.owner.dismissDialog();
    }
}
