/*
 * A click listener that asks the second tool line to open the calculator; the clicked view is
 * ignored.
 */
package com.yy.only.base.secondscreen.view;

import android.view.View;

final class CalculatorClickListener implements View.OnClickListener {
	final ToolLineTwo line;

	CalculatorClickListener(ToolLineTwo line) {
		this.line = line;
	}

	@Override
	public final void onClick(View v) {
		line.openCalculator();
	}
}
