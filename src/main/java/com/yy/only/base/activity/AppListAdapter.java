/*
 * Feeds the activity's appList to a list view, one row per app. getView inflates a row only when
 * no recycled view is given, and caches its child views in an AppDownloadViewHolder kept as the
 * view's tag. It then fills in the name, size, icon and download state for the app at that
 * position and attaches a fresh AppActionClickListener. getItem and getItemId both return the
 * position, so callers read the model from appList themselves.
 */
package com.yy.only.base.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.only.base.R;
import com.yy.only.base.ad.model.AppModel;
import com.yy.only.base.manager.AppDownloadManager;
import com.yy.only.base.utils.StoragePaths;
import com.yy.only.base.view.FitScaleFrameLayout;
import com.yy.only.base.view.ProgressView;

/**
 * List adapter for the app download list; rows reuse an AppDownloadViewHolder stored in the view tag.
 */
final class AppListAdapter extends BaseAdapter {
    final AppListActivity activity;

    AppListAdapter(AppListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        // The count follows appList directly, so the adapter must be notified after that list
        // changes.
        return this.activity.appList.size();
    }

    @Override
    public final Object getItem(int position) {
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        View itemView;
        AppDownloadViewHolder appViewHolder;
        if (view == null) {
            FitScaleFrameLayout fitScaleFrameLayout = (FitScaleFrameLayout) LayoutInflater.from(this.activity).inflate(R.layout.app_list_item_new, parent, false);
            fitScaleFrameLayout.enableFitScale();
            // 86x35 sets the row's aspect ratio for fit scaling.
            fitScaleFrameLayout.setAspectRatio(86, 35);
            appViewHolder = new AppDownloadViewHolder(this.activity);
            appViewHolder.iconView = (ImageView) fitScaleFrameLayout.findViewById(R.id.app_image);
            appViewHolder.nameView = (TextView) fitScaleFrameLayout.findViewById(R.id.app_name);
            appViewHolder.sizeView = (TextView) fitScaleFrameLayout.findViewById(R.id.app_size);
            appViewHolder.detailView = fitScaleFrameLayout.findViewById(R.id.app_download_detail);
            appViewHolder.progressView = (ProgressView) fitScaleFrameLayout.findViewById(R.id.app_download_progress);
            appViewHolder.actionButton = (Button) fitScaleFrameLayout.findViewById(R.id.app_action);
            // Storing the holder as the tag is what lets the else branch recover it when this view
            // comes back recycled.
            fitScaleFrameLayout.setTag(appViewHolder);
            itemView = fitScaleFrameLayout;
        } else {
            itemView = view;
            appViewHolder = (AppDownloadViewHolder) view.getTag();
        }
        AppModel app = (AppModel) this.activity.appList.get(position);
        String iconUrl = app.getAppBgImage();
        // The icon is reloaded only when the row is new or last showed a different package, and
        // only when an icon URL exists. An empty URL leaves whatever image the recycled row
        // already had. Clearing to transparent first removes the previous app's icon before the
        // new one is requested.
        if ((appViewHolder.app == null || !appViewHolder.app.getPackageName().equals(app.getPackageName())) && !TextUtils.isEmpty(iconUrl)) {
            appViewHolder.iconView.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The cache file path is the image cache directory followed by the decimal hashCode of
            // the URL, which can be negative.
            this.activity.imageLoader.displayImage(appViewHolder.iconView, iconUrl, StoragePaths.getImageCacheDir() + iconUrl.hashCode());
        }
        appViewHolder.app = app;
        appViewHolder.nameView.setText(app.getAppName());
        // getAppSize is treated as bytes and divided by 1024 twice, then printed with two
        // decimals: 5242880 gives 5.00MB. String.format uses the default locale, so the decimal
        // separator can vary.
        appViewHolder.sizeView.setText(String.format("%.2fMB", new Object[]{((double) app.getAppSize()) * 1.0d / 1024.0d / 1024.0d}));
        appViewHolder.bindDownloadState(app, AppDownloadManager.getInstance().getDownloadState(app));
        // A new listener is made on every bind so that it captures the app this recycled row now
        // shows.
        appViewHolder.actionButton.setOnClickListener(new AppActionClickListener(this, appViewHolder, app));
        return itemView;
    }
}
