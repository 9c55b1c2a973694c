/*
 * QZone button handler for ThemeShareDialog. It starts the snapshot download-or-share step and
 * then dismisses the share dialog at once, without waiting for the download.
 */
package com.yy.only.base.share;

import android.view.View;

final class ThemeQzoneClickListener implements View.OnClickListener {
    final ThemeShareDialog owner;

    ThemeQzoneClickListener(ThemeShareDialog themeShareDialog) {
        owner = themeShareDialog;
    }

    @Override
    public final void onClick(View v) {
        owner.downloadAndShareToQzone();
        owner.shareDialog.dismiss();
    }
}
