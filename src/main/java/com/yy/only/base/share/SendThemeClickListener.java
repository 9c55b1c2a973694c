package com.yy.only.base.share;

import android.view.View;

/**
 * Forwards the send-theme tap to the dialog's check-and-share logic.
 */
final class SendThemeClickListener implements View.OnClickListener {
	final ThemeShareDialog2 owner;

	SendThemeClickListener(ThemeShareDialog2 owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		owner.checkAndShareTheme();
	}
}
