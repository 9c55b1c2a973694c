/*
 * Closes the menu dialog and then reports this row's position to itemListener. Dismiss does not
 * run the cancel listener, so a tap is not also reported as -1.
 */
package com.yy.only.base.view;

import android.app.Dialog;
import android.view.View;

final class MenuItemClickListener implements View.OnClickListener {
	final MenuDialogBuilder builder;
	final Dialog dialog;
	final int position;

	MenuItemClickListener(MenuDialogBuilder builder, Dialog dialog, int position) {
		this.builder = builder;
		this.dialog = dialog;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		dialog.dismiss();
		if (builder.itemListener != null) {
			builder.itemListener.onItemSelected(position);
		}
	}
}
