package com.yy.only.base.secondscreen.view;

import android.view.View;

/**
 * The lock window hosting the tool panel.
 */
public interface ToolPanelHost {
	/**
	 * Same signature as WindowViewProvider.getWindowView, so one class can serve both interfaces.
	 */
	View getWindowView();

	void resetDrawer();

	void onUnlockRequested();
}
