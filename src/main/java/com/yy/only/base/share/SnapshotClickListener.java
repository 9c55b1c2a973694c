/*
 * Click handler for saving the theme's snapshot image. It closes the dialog first, then either
 * shows a toast asking the user to download the theme or reports a screen-snapshot share and saves
 * the image to the gallery.
 */
package com.yy.only.base.share;

import android.view.View;
import android.widget.Toast;

import com.yy.only.base.R;
import com.yy.only.base.manager.ThemeManager;
import com.yy.only.base.report.ThemeEventReporter;

final class SnapshotClickListener implements View.OnClickListener {
    final PackageShareDialog owner;

    SnapshotClickListener(PackageShareDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // Dismissing first means the toast or the save runs after the dialog has gone.
        owner.dismissDialog();

        String themeId = owner.themeId;
        ThemeManager.getInstance();
        if (ThemeManager.getThemeModel(themeId) == null) {
            Toast.makeText(owner.context, R.string.share_down_first, Toast.LENGTH_SHORT).show();
        } else {
            ThemeEventReporter.getInstance().shareTheme(owner.context, owner.themeId, owner.context.getString(R.string.share_screen_snapshot));
            owner.saveThemeImage();
        }
    }
}
