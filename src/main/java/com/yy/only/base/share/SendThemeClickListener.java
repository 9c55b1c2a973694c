/*
 * Send-theme button handler for DiyShareDialog; the click calls the inherited checkAndShareTheme.
 */
package com.yy.only.base.share;

import android.view.View;

final class SendThemeClickListener implements View.OnClickListener {
	final DiyShareDialog owner;

	SendThemeClickListener(DiyShareDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		owner.checkAndShareTheme();
	}
}
