/*
 * Reports a cancel of the menu dialog to cancelListener as position -1, reading the field at
 * cancel time.
 */
package com.yy.only.base.view;

import android.content.DialogInterface;

final class MenuCancelListener implements DialogInterface.OnCancelListener {
	final MenuDialogBuilder builder;

	MenuCancelListener(MenuDialogBuilder builder) {
		this.builder = builder;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		if (builder.cancelListener != null) {
			builder.cancelListener.onItemSelected(-1);
		}
	}
}
