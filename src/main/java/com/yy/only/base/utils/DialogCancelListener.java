/*
 * Click listener that cancels the dialog held by the given MessageDialog when the view it is
 * attached to is clicked.
 */
package com.yy.only.base.utils;

import android.view.View;

final class DialogCancelListener implements View.OnClickListener {
	final MessageDialog messageDialog;
	DialogCancelListener(final MessageDialog messageDialog) {
		this.messageDialog = messageDialog;
	}
	@Override
	public void onClick(View v) {
		messageDialog.dialog.cancel();
	}
}
