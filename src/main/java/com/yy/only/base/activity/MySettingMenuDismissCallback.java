/*
 * Menu callback that dismisses the settings popup once a menu item is handled.
 */
package com.yy.only.base.activity;

final class MySettingMenuDismissCallback implements MenuItemCallback {
    final MySettingMenuClickListener parent;

    MySettingMenuDismissCallback(MySettingMenuClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onItemHandled() {
        // The window already exists here, because this callback is only created while that window
        // is being built.
        parent.activity.settingMenuWindow.dismiss();
    }
}
