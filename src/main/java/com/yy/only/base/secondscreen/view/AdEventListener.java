package com.yy.only.base.secondscreen.view;

import com.yy.only.base.manager.AdManager;

/**
 * A click on the ad closes the panel.
 */
final class AdEventListener implements AdManager.SimpleCallback {
	final ToolPanel panel;

	AdEventListener(ToolPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void onEvent() {
		// Every ad event closes the panel; the kind of event is not checked.
		panel.collapse();
	}
}
