/*
 * Dialog button handler for the continue choice in PermissionCheckClickListener's warning; it only
 * cancels the dialog and leaves the settings activity open.
 */
package com.yy.only.base.activity;

import android.content.DialogInterface;

final class ContinueDialogListener implements DialogInterface.OnClickListener {
	final PermissionCheckClickListener parent;

	ContinueDialogListener(final PermissionCheckClickListener parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(final DialogInterface dialogInterface, final int which) {
		dialogInterface.cancel();
	}
}
