package com.yy.only.base.secondscreen.view;

import android.view.View;

/**
 * Drops the ad line when no ad could be loaded.
 */
final class AdFailureListener implements Runnable {
	final ToolPanel panel;

	AdFailureListener(ToolPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void run() {
		// Views are removed before hiding, so no old ad is left if the line is shown again.
		panel.adContainer.removeAllViews();
		panel.adContainer.setVisibility(View.GONE);
	}
}
