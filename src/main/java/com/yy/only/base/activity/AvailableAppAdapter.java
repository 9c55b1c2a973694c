/*
 * Binds the available package names to square grid cells, each showing the app icon with an add
 * badge. The cells read the activity's availableApps list live, so any change to that list shows
 * only after notifyDataSetChanged.
 */
package com.yy.only.base.activity;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.yy.only.base.R;
import com.yy.only.base.view.FitScaleFrameLayout;

final class AvailableAppAdapter extends BaseAdapter {

    final NotificationAppSelectionActivity activity;

    AvailableAppAdapter(NotificationAppSelectionActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        return activity.availableApps.size();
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
        View view = convertView;
        // The 1:1 ratio and the add badge are set once, when a cell is inflated. A recycled cell
        // keeps them, so only the icon below is reloaded on each bind.
        if (view == null) {
            FitScaleFrameLayout cell = (FitScaleFrameLayout) LayoutInflater.from(
                    parent.getContext()).inflate(R.layout.item_shortcut_app, parent, false);
            cell.enableFitScale();
            cell.setAspectRatio(1, 1);
            ImageView addImageView = (ImageView) cell.findViewById(R.id.app_image_flag);
            addImageView.setBackgroundResource(R.drawable.icon_add_shortcuts);
            view = cell;
        }
        // The app icon is loaded through the "pname:" package-name URI
        Picasso.with(activity).load(Uri.parse("pname:" + activity.availableApps.get(position))).fit().into(
                (ImageView) view.findViewById(R.id.app_image));
        return view;
    }

}
