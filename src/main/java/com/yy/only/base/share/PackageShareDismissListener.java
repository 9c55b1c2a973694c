/*
 * When PackageShareDialog is dismissed, this cancels any upload still running, clears the three
 * form fields so a reopened dialog starts empty, then notifies the optional dismissListener with
 * the underlying Dialog.
 */
package com.yy.only.base.share;

import android.content.DialogInterface;

final class PackageShareDismissListener implements DialogInterface.OnDismissListener {
    final PackageShareDialog owner;

    PackageShareDismissListener(PackageShareDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        if (owner.request != null) {
            owner.request.cancel();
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
