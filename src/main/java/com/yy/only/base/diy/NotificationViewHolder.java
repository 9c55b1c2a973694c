/*
 * Holds one row's views and attaches a swipe listener that turns a finished swipe into an action
 * on the area's list. The lookups run for every layout, so any id a layout lacks leaves its field
 * null. The adapter uses title, content and icon only for type 0, and time only for types 0 and 1.
 */
package com.yy.only.base.diy;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.only.base.R;
import com.yy.only.base.view.NotificationSwipeLayout;

final class NotificationViewHolder extends RecyclerView.ViewHolder {
    final NotificationAreaView area;
    ImageView icon;
    TextView title, content, time, deleteButton, openButton;
    NotificationSwipeLayout swipeLayout;

    public NotificationViewHolder(NotificationAreaView area, View view) {
        super(view);
        this.area = area;
        icon = (ImageView) view.findViewById(R.id.img_icon);
        title = (TextView) view.findViewById(R.id.txt_title);
        content = (TextView) view.findViewById(R.id.txt_content);
        time = (TextView) view.findViewById(R.id.txt_time);
        deleteButton = (TextView) view.findViewById(R.id.delete);
        openButton = (TextView) view.findViewById(R.id.open);

        swipeLayout = (NotificationSwipeLayout) view.findViewById(R.id.swipe);
        swipeLayout.addSwipeListener(new SwipeListener(this, area));
    }
}
