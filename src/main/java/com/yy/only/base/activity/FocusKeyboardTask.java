/*
 * Runnable that gives a view focus, then asks the input method to show the soft keyboard for it.
 */
package com.yy.only.base.activity;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class FocusKeyboardTask implements Runnable {
	final BasicActivity activity;
	final View view;

	FocusKeyboardTask(final BasicActivity activity, final View view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public final void run() {
		// Focus is requested first because the input method shows the keyboard for the focused
		// view.
		view.requestFocus();
		final InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
		imm.showSoftInput(view, 0);
	}
}
