/*
 * Holds the locally available themes as ThemePackageModels built from ThemeManager's ids, each
 * flagged as original. The constructor builds the list and notifies the listener. It then
 * registers a ThemeChangeObserver on the local theme URI, including descendants, so later content
 * changes rebuild this same list through the package-private field. removeTheme drops one entry by
 * id and notifies only if something was removed.
 */
package com.yy.only.base.account.sync;

import android.database.ContentObserver;

import com.yy.only.base.BaseApplication;
import com.yy.only.base.manager.ThemeManager;
import com.yy.only.base.storage.ThemeProvider;
import com.yy.only.base.themeinstall.ThemeInstaller;
import com.yy.only.diy.model.ThemePackageModel;

import java.util.ArrayList;

public final class ThemeSyncManager {

    /**
     * Package-private because ThemeChangeObserver clears and refills it directly.
     */
    ArrayList<ThemePackageModel> themes = new ArrayList<>();
    private ThemeListener listener;
    private String token;

    public ThemeSyncManager(String token, ThemeListener listener) {
        this.token = token;
        this.listener = listener;

        themes.clear();
        ThemeManager.getInstance();
        for (String s : ThemeManager.getThemeIds()) {
            ThemePackageModel model = new ThemePackageModel();
            model.setThemeID(s);
            model.setIsOriginalTheme(true);
            themes.add(model);
        }

        // When the listener is AccountManager, this runs inside its constructor, before any change
        // listener can have been registered.
        notifyChanged();

        observer = new ThemeChangeObserver(this, BaseApplication.getInstance().getHandler());
        BaseApplication.getInstance().getContentResolver().registerContentObserver(ThemeProvider.localThemeUri, true, observer);
    }

    public final ArrayList<ThemePackageModel> getThemes() {
        ArrayList<ThemePackageModel> list = new ArrayList<>();
        list.addAll(themes);
        return list;
    }

    public final boolean containsTheme(String id) {
        for (ThemePackageModel model : themes) {
            if (model.getThemeID().compareTo(id) == 0) {
                return true;
            }
        }
        return false;
    }

    public final void removeTheme(String id) {
        boolean changed = false;
        for (ThemePackageModel theme : themes) {
            if (theme.getThemeID().compareTo(id) == 0) {

                ThemeInstaller.registerTheme(theme.getThemeID());

                themes.remove(theme);
                changed = true;
                // Breaking out right after the removal keeps the for-each off the modified list,
                // which would otherwise throw ConcurrentModificationException.
                break;
            }
        }

        // notify listener
        if (changed) {
            notifyChanged();
        }
    }

    final void notifyChanged() {
        if (listener != null) {
            listener.onThemesChanged();
        }
    }

    private ContentObserver observer;
}
