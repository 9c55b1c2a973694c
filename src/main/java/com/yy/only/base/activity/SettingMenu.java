/*
 * A ListView that shows a fixed menu with help, settings, feedback and about entries. Until setup
 * runs, the list is empty and has no adapter. setup fills menuItems, keeps the activity and
 * callback, styles the list, and installs a MenuAdapter and a MenuItemClickListener. Each of
 * these, and each MenuItem, is built with this menu.
 */
package com.yy.only.base.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.ListView;

import com.yy.only.base.R;

import java.util.ArrayList;

public class SettingMenu extends ListView {
    protected ArrayList<MenuItem> menuItems = new ArrayList<>();
    /**
     * Null until setup is called, as is menuListener.
     */
    Activity activity;
    MenuItemCallback menuListener;
    private MenuAdapter menuAdapter;

    public SettingMenu(Context context) {
        super(context);
    }

    public SettingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SettingMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Call once: each call appends another four items. Item ids are 0, 1, 2 and 4; 3 is not used
     * here.
     */
    public final void setup(Activity activity, MenuItemCallback listener) {
        menuItems.add(new MenuItem(this, 0, R.string.help));
        menuItems.add(new MenuItem(this, 1, R.string.settings));
        menuItems.add(new MenuItem(this, 2, R.string.feed_back));
        menuItems.add(new MenuItem(this, 4, R.string.about));

        this.activity = activity;
        this.menuListener = listener;
        setDivider(new ColorDrawable(Color.rgb(238, 238, 238)));
        // 1px light grey divider; the transparent selector hides the pressed highlight.
        setDividerHeight(1);
        menuAdapter = new MenuAdapter(this);
        // The adapter is set only after the items are added, so the list shows all four items.
        setAdapter(menuAdapter);
        setSelector(new ColorDrawable(Color.TRANSPARENT));
        setOnItemClickListener(new MenuItemClickListener(this));
    }
}
