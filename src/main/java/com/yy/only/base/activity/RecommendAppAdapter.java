/*
 * Binds the activity's recommended AdItems to grid cells showing the icon and the name, reusing
 * cells through AppViewHolder tags. Each item records an impression every time its cell is bound.
 */
package com.yy.only.base.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.yy.only.base.R;

final class RecommendAppAdapter extends BaseAdapter {

    final RecommendAppActivity activity;

    RecommendAppAdapter(RecommendAppActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        // A null list counts as empty, so the grid can be attached before loading fills it.
        return activity.appList == null ? 0 : activity.appList.size();
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0L;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        final AppViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_grid_recommend_app, parent, false);
            holder = new AppViewHolder();
            holder.logo = (ImageView) convertView.findViewById(R.id.img_app_logo);
            holder.name = (TextView) convertView.findViewById(R.id.txt_app_name);
            // The tag stores the holder, so a recycled cell skips the view lookups.
            convertView.setTag(holder);
        } else {
            holder = (AppViewHolder) convertView.getTag();
        }

        Picasso.with(activity)
                .load(activity.appList.get(position).getIconUrl())
                .into(holder.logo);

        holder.name.setText(activity.appList.get(position).getName());
        // This runs on every bind, including each time the same position is bound again while
        // scrolling.
        activity.appList.get(position).recordImpression(convertView);
        return convertView;
    }

}
