/*
 * Content observer that rebuilds the ThemeSyncManager's shared theme list whenever local theme
 * data changes. It reads ThemeManager's current ids, marks each entry as an original theme, and
 * then tells the manager's listener.
 */
package com.yy.only.base.account.sync;

import android.database.ContentObserver;
import android.os.Handler;

import com.yy.only.base.manager.ThemeManager;
import com.yy.only.diy.model.ThemePackageModel;

final class ThemeChangeObserver extends ContentObserver {
    final ThemeSyncManager manager;

    ThemeChangeObserver(ThemeSyncManager manager, Handler handler) {
        super(handler);
        this.manager = manager;
    }

    @Override
    public final boolean deliverSelfNotifications() {
        return super.deliverSelfNotifications();
    }

    @Override
    public final void onChange(boolean selfChange) {
        // The shared list is cleared and refilled in place, so entries dropped earlier through
        // removeTheme reappear if their ids are still reported.
        manager.themes.clear();
        ThemeManager.getInstance();
        for (String s : ThemeManager.getThemeIds()) {
            ThemePackageModel model = new ThemePackageModel();
            model.setThemeID(s);
            model.setIsOriginalTheme(true);
            manager.themes.add(model);
        }
        manager.notifyChanged();
    }
}
