/*
 * Dialog button handler that closes the dialog and asks the DIY activity to save its theme,
 * flagging whether the theme being edited is the one currently applied.
 */
package com.yy.only.base.activity;

import android.content.DialogInterface;

import com.yy.only.base.manager.ThemeManager;

final class ApplyThemeClickListener implements DialogInterface.OnClickListener {
    final DiyActivity activity;

    ApplyThemeClickListener(DiyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        String currentThemeId = ThemeManager.getCurrentThemeId();
        // The first flag is true only when a current theme exists (id is not "NO_THEME_ID") and
        // matches the activity's themeId; for example current "abc" and editing "abc" gives true,
        // editing "xyz" gives false.
        this.activity.saveTheme((currentThemeId.compareTo("NO_THEME_ID") != 0 && currentThemeId.compareTo(this.activity.themeId) == 0) ? true : false, false, false);
    }
}
