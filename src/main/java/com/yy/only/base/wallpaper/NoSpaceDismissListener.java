/*
 * Clears the shared no-space dialog reference whenever that dialog is dismissed, so a later error
 * creates a new dialog.
 */
package com.yy.only.base.wallpaper;

import android.content.DialogInterface;

final class NoSpaceDismissListener implements DialogInterface.OnDismissListener {

    final NoSpaceErrorListener owner;

    NoSpaceDismissListener(NoSpaceErrorListener noSpaceErrorListener) {
        this.owner = noSpaceErrorListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        owner.dialog = null;
    }
}
