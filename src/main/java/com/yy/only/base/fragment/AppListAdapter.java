/*
 * Feeds DiscoveryFragment.appModels into a list, reading the fragment's list afresh in getCount
 * and getView so the fragment owns the data. getView reuses recycled rows through an
 * AppItemViewHolder kept in the view tag, and reloads the picture only when the row now shows a
 * different package. It sets the action button from the state AppDownloadManager reports for the
 * row's model. Button taps go to an AppDownloadClickListener that receives this adapter, the
 * holder and the model.
 */
package com.yy.only.base.fragment;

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
 * Rows for the discovery app list. Each row shows an image, name, size in MB, and download state
 * from AppDownloadManager.
 */
final class AppListAdapter extends BaseAdapter {
    final DiscoveryFragment fragment;

    AppListAdapter(DiscoveryFragment discoveryFragment) {
        this.fragment = discoveryFragment;
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        return this.fragment.appModels.size();
    }

    @Override // android.widget.Adapter
    public final Object getItem(int position) {
        // Returns the position itself, boxed, not the AppModel; code that wants the model must
        // index fragment.appModels with the position.
        return Integer.valueOf(position);
    }

    @Override // android.widget.Adapter
    public final long getItemId(int position) {
        return position;
    }

    @Override // android.widget.Adapter
    public final View getView(int position, View view, ViewGroup parent) {
        AppItemViewHolder appItemViewHolder;
        // A null view means there is no recycled row, so one is inflated and its child views are
        // cached in a new holder; otherwise the holder is read back from the tag set below.
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(this.fragment.getActivity());
            FitScaleFrameLayout fitScaleFrameLayout = (FitScaleFrameLayout) inflater.inflate(R.layout.app_list_item_new, parent, false);
            fitScaleFrameLayout.enableFitScale();
            fitScaleFrameLayout.setAspectRatio(86, 35);
            appItemViewHolder = new AppItemViewHolder(this.fragment);
            appItemViewHolder.iconView = (ImageView) fitScaleFrameLayout.findViewById(R.id.app_image);
            appItemViewHolder.titleText = (TextView) fitScaleFrameLayout.findViewById(R.id.app_name);
            appItemViewHolder.statusText = (TextView) fitScaleFrameLayout.findViewById(R.id.app_size);
            appItemViewHolder.progressContainer = fitScaleFrameLayout.findViewById(R.id.app_download_detail);
            appItemViewHolder.progressView = (ProgressView) fitScaleFrameLayout.findViewById(R.id.app_download_progress);
            appItemViewHolder.actionButton = (Button) fitScaleFrameLayout.findViewById(R.id.app_action);
            // Storing the holder as the tag is what lets the else branch recover it when this view
            // comes back for recycling.
            fitScaleFrameLayout.setTag(appItemViewHolder);
            view = fitScaleFrameLayout;
        } else {
            appItemViewHolder = (AppItemViewHolder) view.getTag();
        }
        AppModel appModel = this.fragment.appModels.get(position);
        String appBgImage = appModel.getAppBgImage();
        // Skips the image reload when the recycled row already shows the same package, which
        // avoids a repeated load. A fresh holder has no model, so it always loads. An empty
        // background image string leaves the icon as it was.
        if (appItemViewHolder.appModel == null || !appItemViewHolder.appModel.getPackageName().equals(appModel.getPackageName())) {
            if (!TextUtils.isEmpty(appBgImage)) {
                // Clears the recycled row's old picture with a transparent drawable before the
                // asynchronous load fills in the new one.
                appItemViewHolder.iconView.setImageDrawable(new ColorDrawable(0));
                // The local cache name is the image string's hashCode appended to the app image
                // directory, so equal strings share one cached file.
                this.fragment.appInfoHelper.displayImage(appItemViewHolder.iconView, appBgImage, StoragePaths.getAppImageDir() + appBgImage.hashCode());
            }
        }
        appItemViewHolder.appModel = appModel;
        appItemViewHolder.titleText.setText(appModel.getAppName());
        // Converts bytes to megabytes with two decimals: 3670016 bytes / 1024 / 1024 = 3.5, shown
        // as 3.50MB.
        appItemViewHolder.statusText.setText(String.format("%.2fMB", Double.valueOf((1.0d * ((double) appModel.getAppSize())) / 1024.0d / 1024.0d)));
        appItemViewHolder.updateButtonState(appModel, AppDownloadManager.getInstance().getDownloadState(appModel));
        // A new listener on every bind keeps the button tied to the model now in this row, not the
        // one it showed before recycling.
        appItemViewHolder.actionButton.setOnClickListener(new AppDownloadClickListener(this, appItemViewHolder, appModel));
        return view;
    }
}
