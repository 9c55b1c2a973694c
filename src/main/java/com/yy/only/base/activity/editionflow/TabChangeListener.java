/*
 * Keeps the lock view in step with the keyboard/sentence tabs. Returning to the keyboard tab
 * reselects the key for the current mode, and switching to the sentence tab hides the input.
 */
package com.yy.only.base.activity.editionflow;

import android.app.Activity;
import android.widget.TabHost.OnTabChangeListener;

import com.yy.only.base.R;

final class TabChangeListener implements OnTabChangeListener {
	final EditionTabFlow flow;
	final Activity activity;

	TabChangeListener(EditionTabFlow flow, Activity activity) {
		this.flow = flow;
		this.activity = activity;
	}

	@Override
	public void onTabChanged(String tabId) {
		// Tab ids are matched against the localized titles that EditionTabFlow uses as tags; any
		// other id does nothing.
		if (tabId.equals(activity
				.getString(R.string.text_password_pro_tab_keybord))) {
			flow.element.getLayout().getLockView().selectKey(flow.getMode());
		} else if (tabId.equals(activity
				.getString(R.string.text_password_pro_tab_text))) {
			flow.element.getLayout().getLockView().hideInput();
		}
	}
}
