/*
 * Cancel action of the wallpaper delete dialog: it only dismisses the dialog, leaving the
 * collection and the current theme unchanged.
 */
package com.yy.only.base.fragment;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
	final WallpaperRemoveClickListener parent;

	DismissDialogListener(WallpaperRemoveClickListener parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
