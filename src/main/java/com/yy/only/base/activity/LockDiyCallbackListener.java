/*
 * Editor callback that raises the activity's confirmPending flag when a save begins and clears it
 * on a mode change.
 */
package com.yy.only.base.activity;

import com.yy.only.base.editor.EditorCallback;

final class LockDiyCallbackListener implements EditorCallback {
    final LockDiyActivity activity;

    LockDiyCallbackListener(LockDiyActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onSaveStart() {
        activity.confirmPending = true;
    }

    @Override
    public final void onModeChanged(int mode) {
        // The flag is cleared before the mode check, so this happens for every mode, not only 4.
        activity.confirmPending = false;
        // Only mode 4 triggers refreshButtons, with false.
        if (mode == 4) {
            LockDiyActivity.refreshButtons(activity, false);
        }
    }
}
