/*
 * When DiyShareDialog is dismissed, this cancels any upload still running, clears the three form
 * fields so a reopened dialog starts empty, then notifies the optional dismissListener with the
 * underlying Dialog.
 */
package com.yy.only.base.share;

import android.content.DialogInterface;

final class ThemeShareDismissListener implements DialogInterface.OnDismissListener {
    final DiyShareDialog owner;

    ThemeShareDismissListener(DiyShareDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        if (owner.request != null) {
            owner.request.cancel();
            // Set to null after cancelling, so a later dismissal doesn't cancel the same request
            // again.
            owner.request = null;
        }
        owner.authorEdit.setText("");
        owner.contactQqEdit.setText("");
        owner.titleEdit.setText("");

        if (owner.dismissListener != null) {
            owner.dismissListener.onDismiss(owner.dialog);
        }
    }
}
