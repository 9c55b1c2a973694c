/*
 * Click handler that opens the security question screen in the mode that matches the stored state.
 */
package com.yy.only.base.activity;

import android.content.Intent;
import android.view.View;

import com.yy.only.base.storage.PreferenceUtils;

final class LockSettingSecureQuestionClickListener implements View.OnClickListener {
    final LockSettingActivity activity;

    LockSettingSecureQuestionClickListener(LockSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity, SecureQuetionActivity.class);
        // With a password already set, the screen opens to validate it; otherwise it opens to set
        // one, and EXTRA_MUST_SET false marks setting as optional.
        if (PreferenceUtils.getBoolean("KEY_HAS_SET_SECURE_QUETION_PASSWORD", false)) {
            intent.putExtra("TYPE", "TYPE_VALIDATE_PASSWORD");
        } else {
            intent.putExtra("TYPE", "TYPE_SET_PASSWORD");
            intent.putExtra("EXTRA_MUST_SET", false);
        }
        activity.startActivity(intent);
    }
}
