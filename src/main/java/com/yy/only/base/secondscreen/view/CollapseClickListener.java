/*
 * A click listener that collapses the tool panel, whichever view was clicked.
 */
package com.yy.only.base.secondscreen.view;

import android.view.View;

final class CollapseClickListener implements View.OnClickListener {
	final ToolPanel panel;

	CollapseClickListener(ToolPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void onClick(View v) {
		panel.collapse();
	}
}
