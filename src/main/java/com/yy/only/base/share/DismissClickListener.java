/*
 * Click handler that closes the owning share dialog by calling its dismissDialog on each tap.
 */
package com.yy.only.base.share;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    final PackageShareDialog owner;

    DismissClickListener(PackageShareDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.dismissDialog();
    }
}
