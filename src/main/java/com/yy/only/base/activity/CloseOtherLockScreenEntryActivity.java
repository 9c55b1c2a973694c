/*
 * Settings screen for turning off other lock screens. It offers a checkbox for auto-disabling the
 * system lock, an entry for disabling it by hand and, only when the app language is Chinese, an
 * entry for third-party locks. Each row's action lives in its own listener object, which is given
 * this activity. openFeedback opens the feedback screen with spinner index 4 and finishes this
 * one.
 */
package com.yy.only.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.yy.only.base.R;
import com.yy.only.base.storage.PreferenceUtils;
import com.yy.only.base.utils.LanguageUtil;
import com.yy.only.base.view.OptionalClickbleComponentView;
import com.yy.only.base.view.OptionalClickbleComponentView.Type;
import com.yy.only.base.view.TitleBar;

public class CloseOtherLockScreenEntryActivity extends BasicActivity {

	/**
	 * Finishes this screen right after starting feedback, so back from feedback does not return
	 * here.
	 */
	static void openFeedback(CloseOtherLockScreenEntryActivity activity) {
		Intent intent = new Intent();
		intent.setClass(activity, FeedbackActivity.class);
		intent.putExtra("KEY_OF_SPINNER_INDEX", 4);
		activity.startActivity(intent);
		activity.finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.close_other_lockscreen_entry_view);
		TitleBar.setTitle(this, getString(R.string.disable_other_lock));
		LinearLayout container = (LinearLayout) findViewById(R.id.container);
		OptionalClickbleComponentView adapterLockView = new OptionalClickbleComponentView(this, Type.CHECKBOX,
				getString(R.string.auto_disable_system_lock_title),
				getString(R.string.auto_disable_system_lock_summary));
		// Checked by default when the preference has never been written.
		adapterLockView.setChecked(PreferenceUtils.getBoolean("PREFERENCE_AUTO_DISABLE_SYSTEM_LOCK", true));
		adapterLockView.setStateListener(new AutoDisableLockCallback(this, adapterLockView));
		container.addView(adapterLockView);
		OptionalClickbleComponentView sysLockView = new OptionalClickbleComponentView(this, Type.SHARP,
				getString(R.string.disable_system_lock_manual), null);
		sysLockView.setStateListener(new DisableSystemLockCallback(this));
		container.addView(sysLockView);
		// The third-party lock row is added only for the Chinese app language, so the list has two
		// or three rows.
		if (LanguageUtil.isAppChinese()) {
			OptionalClickbleComponentView otherLockView = new OptionalClickbleComponentView(this, Type.SHARP,
					getString(R.string.disable_3rd_lock), null);
			otherLockView.setStateListener(new OpenLockActivityCallback(this));
			container.addView(otherLockView);
		}
		findViewById(R.id.feed_back).setOnClickListener(new OpenLockScreenClickListener(this));
	}
}
