/*
 * Closes the shared no-space dialog when its button is pressed and clears the static reference, so
 * the next error builds a fresh dialog.
 */
package com.yy.only.base.wallpaper;

import android.content.DialogInterface;

final class NoSpaceDialogClickListener implements DialogInterface.OnClickListener {

    final NoSpaceErrorListener owner;

    NoSpaceDialogClickListener(NoSpaceErrorListener noSpaceErrorListener) {
        this.owner = noSpaceErrorListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.dialog.dismiss();
        owner.dialog = null;
    }
}
