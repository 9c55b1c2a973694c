/*
 * Cancels the dialog it was built with whenever the attached view is clicked, which in turn runs
 * any cancel listener set on that dialog.
 */
package com.yy.only.base.fragment;

import android.app.Dialog;
import android.view.View;

final class DialogCancelListener implements View.OnClickListener {
    final ThemeViewPagerFragment fragment;
    final Dialog dialog;

    DialogCancelListener(ThemeViewPagerFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        dialog.cancel();
    }
}
