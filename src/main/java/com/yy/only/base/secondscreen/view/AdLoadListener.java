package com.yy.only.base.secondscreen.view;

import android.view.View;

/**
 * Shows the ad line once its ad has loaded.
 */
final class AdLoadListener implements Runnable {
	final ToolPanel panel;

	AdLoadListener(ToolPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void run() {
		// This only changes visibility; the ad views are added by other code.
		panel.adContainer.setVisibility(View.VISIBLE);
	}
}
