/*
 * Click handler that routes a view click to the activity's onBackPressed; TitleBarBinder uses it
 * for the title-bar back button.
 */
package com.yy.only.base.activity;

import android.app.Activity;
import android.view.View;

final class BackButtonListener implements View.OnClickListener {
	final Activity activity;

	BackButtonListener(final Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View view) {
		activity.onBackPressed();
	}
}
