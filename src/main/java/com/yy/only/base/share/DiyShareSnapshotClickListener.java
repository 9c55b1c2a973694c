/*
 * Snapshot button of DiyShareDialog: it reports a share event with the snapshot label, saves the
 * theme image, then closes the dialog.
 */
package com.yy.only.base.share;

import android.view.View;

import com.yy.only.base.R;
import com.yy.only.base.report.ThemeEventReporter;

final class DiyShareSnapshotClickListener implements View.OnClickListener {
    final DiyShareDialog owner;

    DiyShareSnapshotClickListener(DiyShareDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        ThemeEventReporter.getInstance().shareTheme(owner.context, owner.themeId,
                owner.context.getString(R.string.share_screen_snapshot));
        owner.saveThemeImage();
        owner.dismissDialog();
    }
}
