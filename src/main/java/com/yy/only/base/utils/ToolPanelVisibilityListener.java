/*
 * Turns drawer dragging on or off as the lock element's page index changes, according to the tool
 * panel preference.
 */
package com.yy.only.base.utils;

import com.yy.only.base.diy.element.lock.LockIndexListener;
import com.yy.only.base.storage.PreferenceUtils;

final class ToolPanelVisibilityListener implements LockIndexListener {
    final LockScreenWindow owner;

    ToolPanelVisibilityListener(LockScreenWindow owner) {
        this.owner = owner;
    }

    @Override
    public final void onValueChanged(int state) {
        // Dragging is allowed only when the tool panel preference is on (it defaults to on) and
        // the state is 1. Every other state turns it off.
        if (PreferenceUtils.getBoolean("PREFS_KEY_SHOW_TOOL_PANEL", true) && state == 1) {
            this.owner.drawerLayout.setDragEnabled(true);
        } else {
            this.owner.drawerLayout.setDragEnabled(false);
        }
    }

}
