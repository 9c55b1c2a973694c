package com.yy.only.base.view;

import android.content.Context;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;

/**
 * Fragment tab host that still switches tabs after the activity saved its state.
 */
public class SafeFragmentTabHost extends FragmentTabHostV4 {

	public SafeFragmentTabHost(Context context) {
		super(context);
	}

	public SafeFragmentTabHost(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	void commitTransaction(FragmentTransaction ft) {
		// Commits even after state is saved instead of throwing, but such a tab switch can be lost
		// on restore.
		ft.commitAllowingStateLoss();
	}
}
