/*
 * Closes the position dialog when its cancel button is tapped, so none of the typed values are
 * applied.
 */
package com.yy.only.base.diy;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnClickListener
{
    final PositionDialogShower outer;
    DialogDismissListener(PositionDialogShower outer)
    {
        this.outer = outer;
    }
    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
