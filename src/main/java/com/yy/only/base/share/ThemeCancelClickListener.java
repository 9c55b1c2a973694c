/*
 * Cancel button handler for ThemeShareDialog. It calls cancel rather than dismiss on the share
 * dialog, so any cancel listener set on that dialog also runs.
 */
package com.yy.only.base.share;

import android.view.View;

final class ThemeCancelClickListener implements View.OnClickListener {
    final ThemeShareDialog owner;

    ThemeCancelClickListener(ThemeShareDialog themeShareDialog) {
        owner = themeShareDialog;
    }

    @Override
    public final void onClick(View v) {
        owner.shareDialog.cancel();
    }
}
