/*
 * One instance per switch, each bound to its own key; every toggle writes the new state at once,
 * with no separate save step.
 */
package com.yy.only.base.activity;

import android.widget.CompoundButton;

import com.yy.only.base.storage.PreferenceUtils;

/**
 * Stores a shortcut panel switch under its preference key.
 */
final class ShortcutCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final String key;

    ShortcutCheckedListener(String key) {
        this.key = key;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PreferenceUtils.putBoolean(key, isChecked);
    }
}
