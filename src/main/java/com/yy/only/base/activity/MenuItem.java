package com.yy.only.base.activity;

/**
 * One setting menu entry: an id that picks the page, and a title string resource.
 */
final class MenuItem {
    final SettingMenu menu;
    final int id;
    final int titleId;

    MenuItem(SettingMenu menu, int id, int titleId) {
        this.menu = menu;
        this.id = id;
        this.titleId = titleId;
    }
}
