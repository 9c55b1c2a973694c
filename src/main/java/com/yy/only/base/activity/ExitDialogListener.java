/*
 * Dialog button handler for the exit choice in PermissionCheckClickListener's warning; it
 * dismisses the dialog, then finishes the settings activity.
 */
package com.yy.only.base.activity;

import android.content.DialogInterface;

final class ExitDialogListener implements DialogInterface.OnClickListener {
	final PermissionCheckClickListener parent;

	ExitDialogListener(final PermissionCheckClickListener parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(final DialogInterface dialogInterface, final int which) {
		dialogInterface.dismiss();
		parent.activity.finish();
	}
}
