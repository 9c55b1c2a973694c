/*
 * Callback fired by ThemeSyncManager when its installed theme list is rebuilt or shrinks.
 */
package com.yy.only.base.account.sync;

/**
 * 主题列表变化回调接口
 */
public interface ThemeListener {
    public void onThemesChanged();
}
