package com.yy.only.base.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the page of the tapped item: 0 help, 1 settings, 2 feedback, 4 about.
 */
final class MenuItemClickListener implements AdapterView.OnItemClickListener {
    final SettingMenu menu;

    MenuItemClickListener(SettingMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Class<?> page;
        // Switches on the item id, not the position. Any id other than 0, 1 or 2 opens the about
        // page.
        switch ((int) id) {
            case 0:
                page = HelpActivity.class;
                break;
            case 1:
                page = LockSettingActivity.class;
                break;
            case 2:
                page = FeedbackActivity.class;
                break;
            default:
                page = AboutActivity.class;
                break;
        }
        menu.activity.startActivity(new Intent(menu.activity, page));
        // The callback is optional and is skipped when unset.
        if (menu.menuListener != null) {
            menu.menuListener.onItemHandled();
        }
    }
}
