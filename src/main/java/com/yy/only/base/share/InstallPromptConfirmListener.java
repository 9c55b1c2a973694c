/*
 * Confirm handler for a prompt dialog. It stores true under PREFERENCE_PROMPT_NEED_INSTALL_FIRST,
 * dismisses the dialog, and only then asks the owning ShareDialogBase to share the theme file.
 */
package com.yy.only.base.share;

import android.content.DialogInterface;

import com.yy.only.base.storage.PreferenceUtils;

final class InstallPromptConfirmListener implements DialogInterface.OnClickListener {
    final ShareDialogBase owner;

    InstallPromptConfirmListener(ShareDialogBase shareDialogBase) {
        owner = shareDialogBase;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PreferenceUtils.putBoolean("PREFERENCE_PROMPT_NEED_INSTALL_FIRST", true);
        dialog.dismiss();
        owner.shareThemeFile();
    }
}
