package com.yy.only.base.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yy.only.base.R;

/**
 * Lists the setting menu's items by title. Each row's id is the item's own id, and that id, not
 * the position, picks the page on a tap.
 */
final class MenuAdapter extends BaseAdapter {
    final SettingMenu menu;

    MenuAdapter(SettingMenu menu) {
        this.menu = menu;
    }

    @Override
    public final int getCount() {
        return menu.menuItems.size();
    }

    @Override
    public final Object getItem(int position) {
        return menu.menuItems.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return menu.menuItems.get(position).id;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; only its title is set again.
        if (convertView == null) {
            convertView = View.inflate(menu.getContext(), R.layout.setting_menu_item, null);
        }
        ((TextView) convertView.findViewById(R.id.setting_menu_item_title)).setText(menu.menuItems.get(position).titleId);
        return convertView;
    }
}
