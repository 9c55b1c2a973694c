/*
 * Entry screen for turning off other lock screens. Its three rows are built in code and added to
 * the layout container: a checkbox backed by a stored preference, then two click rows, each with
 * its own listener class. The feedback button also gets a listener. openFeedback opens the
 * feedback screen with a preset spinner index and closes this screen.
 */
package com.yy.only.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.yy.only.safe1.R;
import com.yy.only.storage.PreferenceStorage;
import com.yy.only.view.OptionalClickbleComponentView;
import com.yy.only.view.TitleBar;

public class CloseOtherLockScreenEntryActivity extends BasicActivity {

    /**
     * Static so that it can be called with the activity passed in. It passes spinner index 4, then
     * finishes this screen so that it is no longer on the back stack.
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
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.container);

        {
            // Each row sits in its own block, so the same variable name can be reused.
            OptionalClickbleComponentView optionalClickbleComponentView
                    = new OptionalClickbleComponentView(this, OptionalClickbleComponentView.Type.CHECKBOX,
                    getString(R.string.auto_disable_system_lock_title),
                    getString(R.string.auto_disable_system_lock_summary));
            // Defaults to checked when the preference has never been written.
            boolean isChecked = PreferenceStorage.getBoolean("PREFERENCE_AUTO_DISABLE_SYSTEM_LOCK", true);
            optionalClickbleComponentView.setChecked(isChecked);
            // The listener receives the row itself as well as the activity.
            optionalClickbleComponentView.setOptionListener(new LockCheckboxListener(this, optionalClickbleComponentView));
            linearLayout.addView(optionalClickbleComponentView);
        }

        {
            // SHARP rows are built with a title and a null summary.
            OptionalClickbleComponentView optionalClickbleComponentView
                    = new OptionalClickbleComponentView(this, OptionalClickbleComponentView.Type.SHARP,
                    getString(R.string.disable_system_lock_manual), null);
            optionalClickbleComponentView.setOptionListener(new ManualLockClickListener(this));
            linearLayout.addView(optionalClickbleComponentView);
        }

        {
            OptionalClickbleComponentView optionalClickbleComponentView
                    = new OptionalClickbleComponentView(this, OptionalClickbleComponentView.Type.SHARP,
                    getString(R.string.disable_3rd_lock), null);
            optionalClickbleComponentView.setOptionListener(new ThirdPartyLockClickListener(this));
            linearLayout.addView(optionalClickbleComponentView);
        }

        findViewById(R.id.feed_back).setOnClickListener(new FeedbackClickListener(this));
    }

}
