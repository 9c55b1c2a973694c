package com.yy.only.base.fragment;

import android.content.DialogInterface;

/**
 * Closes the delete confirmation without changing anything.
 */
final class CancelDeleteListener
  implements DialogInterface.OnClickListener
{
    final RemoveClickListener cancelListener;

    CancelDeleteListener(RemoveClickListener paramDeleteThemeClickListener)
    {
        cancelListener = paramDeleteThemeClickListener;
    }

    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
        paramDialogInterface.dismiss();
    }
}
