/*
 * Runnable that shows the score dialog through MainAppHelper for the theme activity it holds.
 */
package com.yy.only.base.activity;

import com.yy.only.base.utils.MainAppHelper;

final class ThemeActivityTask implements Runnable {
	final BaseThemeActivity activity;

	ThemeActivityTask(final BaseThemeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		MainAppHelper.showScoreDialog(activity);
	}
}
