/*
 * Click handler that forwards each tap to the owning dialog's checkAndShareTheme, starting the
 * theme-file share path.
 */
package com.yy.only.base.share;

import android.view.View;

final class PromptInstallClickListener implements View.OnClickListener {
    final PackageShareDialog owner;

    PromptInstallClickListener(PackageShareDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.checkAndShareTheme();
    }
}
