package com.yy.only.base.secondscreen.view;

import android.view.View;

/**
 * Opens the app from the lock screen.
 */
final class DiyClickListener implements View.OnClickListener {
	final ToolLineTwo line;

	DiyClickListener(ToolLineTwo line) {
		this.line = line;
	}

	@Override
	public final void onClick(View v) {
		// Opening, and anything needed before it, is left to ToolLineTwo.
		line.openMyActivity();
	}
}
