/*
 * Lazily created singleton that owns the installed-theme list, the saved theme collection and the
 * saved wallpaper collection, and passes itself to each as their listener. The constructor reads
 * the stored token and builds the three parts. It then posts an AccountInitTask, so both
 * collections load from preferences later on the application handler. Each part's callback is
 * relayed to registered listeners: theme-list changes call onLogin, theme-collection changes call
 * onLogout, and wallpaper-collection changes call onCollectionChanged on the collection listeners.
 */
package com.yy.only.base.account;

import com.yy.only.base.BaseApplication;
import com.yy.only.base.account.sync.ThemeCollectionListener;
import com.yy.only.base.account.sync.ThemeCollectionStore;
import com.yy.only.base.account.sync.ThemeListener;
import com.yy.only.base.account.sync.ThemeSyncManager;
import com.yy.only.base.account.sync.WallpaperCollectionListener;
import com.yy.only.base.account.sync.WallpaperCollectionStore;
import com.yy.only.base.storage.PreferenceUtils;

import java.util.ArrayList;

/**
 * 账号管理器
 */
public final class AccountManager implements ThemeListener, ThemeCollectionListener, WallpaperCollectionListener {

    private static AccountManager instance = null;

    private String tokenId = "";

    /**
     * Plain lists with no duplicate check: a listener added twice is called twice, and remove
     * drops one occurrence. Adding or removing a listener from inside a callback throws
     * ConcurrentModificationException, because the list is being iterated at that moment.
     */
    private ArrayList<AccountChangeListener> changeListeners = new ArrayList<>();
    private ArrayList<AccountCollectionListener> collectionListeners = new ArrayList<>();

    ThemeCollectionStore themeCollection;

    WallpaperCollectionStore wallpaperCollection;

    private ThemeSyncManager themeSync;

    private AccountManager() {
        // Falls back to an empty token when none has been stored.
        tokenId = PreferenceUtils.getString("PREFERENCE_KEY_MYSELF_TOKEN_ID", "");
        themeSync = new ThemeSyncManager(tokenId, this); //初始化本地主题列表
        themeCollection = new ThemeCollectionStore(tokenId, this);
        wallpaperCollection = new WallpaperCollectionStore(this);
        // Posted last, so both collection fields are already set when the task runs.
        BaseApplication.getInstance().getHandler().post(new AccountInitTask(this));
    }

    /**
     * Synchronized so that concurrent first calls build only one instance.
     */
    public static synchronized AccountManager getInstance() {
        if (instance == null) {
            instance = new AccountManager();
        }
        return instance;
    }

    public final ThemeCollectionStore getThemeCollection() {
        return themeCollection;
    }

    public final ThemeSyncManager getThemeSync() {
        return themeSync;
    }

    public final WallpaperCollectionStore getWallpaperCollection() {
        return wallpaperCollection;
    }

    public final void addChangeListener(AccountChangeListener listener) {
        changeListeners.add(listener);
    }

    public final void removeChangeListener(AccountChangeListener listener) {
        changeListeners.remove(listener);
    }

    public final void addCollectionListener(AccountCollectionListener listener) {
        collectionListeners.add(listener);
    }

    public final void removeCollectionListener(AccountCollectionListener listener) {
        collectionListeners.remove(listener);
    }

    @Override
    public final void onCollectionChanged2() {
        for (AccountChangeListener listener : changeListeners) { //遍历所有账号更新监听器
            listener.onLogout();
        }
    }

    @Override
    public final void onThemesChanged() {
        for (AccountChangeListener listener : changeListeners) { //遍历所有账号更新监听器
            listener.onLogin();
        }
    }

    @Override
    public final void onCollectionChanged() {
        for (AccountCollectionListener listener : collectionListeners) { //遍历所有收藏列表监听器
            listener.onCollectionChanged();
        }
    }
}
