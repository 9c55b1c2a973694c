/*
 * Handles the cancel button of a delete prompt by closing the dialog.
 */
package com.yy.only.base.fragment;

import android.content.DialogInterface;

final class CancelDeleteListener
  implements DialogInterface.OnClickListener
{
    final RemoveClickListener cancelListener;

    CancelDeleteListener(RemoveClickListener cancelListener)
    {
        this.cancelListener = cancelListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        // Dismissing is the whole action, so no theme is removed on this path.
        dialog.dismiss();
    }
}
