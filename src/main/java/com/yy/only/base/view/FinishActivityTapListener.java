/*
 * Click listener that finishes the held activity on any click of its view.
 */
package com.yy.only.base.view;

import android.app.Activity;
import android.view.View;

final class FinishActivityTapListener implements View.OnClickListener {
	final Activity activity;

	FinishActivityTapListener(Activity a) {
		this.activity = a;
	}

	@Override
	public final void onClick(View v) {
		this.activity.finish();
	}
}
