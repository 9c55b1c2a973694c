/*
 * FontDownloadDialog's constructor attaches this to the close button. A click cancels the
 * underlying Android dialog, so the dialog's cancel listener, if set, runs.
 */
package com.yy.only.base.fragment;

import android.view.View;

final class DialogCloseListener implements View.OnClickListener {
    final FontDownloadDialog dialog;
    final ThemeViewPagerFragment fragment;

    DialogCloseListener(FontDownloadDialog dialog,
            ThemeViewPagerFragment fragment) {
        this.dialog = dialog;
        this.fragment = fragment;
    }

    public final void onClick(View view) {
        dialog.dialog.cancel();
    }
}
