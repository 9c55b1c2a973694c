/*
 * Click handler that opens ShortcutSettingActivity through LockSettingActivity.openPage, with no
 * other side effect.
 */
package com.yy.only.base.activity;

import android.view.View;

final class LockSettingShortcutClickListener implements View.OnClickListener {
    final LockSettingActivity activity;

    LockSettingShortcutClickListener(LockSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        LockSettingActivity.openPage(activity, ShortcutSettingActivity.class);
    }
}
