/*
 * Keeps the views of one app row and redraws them for a download state number from 0 to 5. Each
 * state chooses whether the status text or the progress container is visible and sets the button
 * label, text color and background. States 1 and 3 also read the model's current progress from
 * AppDownloadManager. The holder keeps its owning DiscoveryFragment so the click listener can
 * reach the activity and the lock-screen flag.
 */
package com.yy.only.base.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.only.base.R;
import com.yy.only.base.ad.model.AppModel;
import com.yy.only.base.manager.AppDownloadManager;
import com.yy.only.base.view.ProgressView;

final class AppItemViewHolder {
    /**
     * AppDownloadClickListener reads the fragment's fromLockScreen flag and its activity through
     * this field.
     */
    final DiscoveryFragment fragment;

    public ImageView iconView;
    public TextView titleText;
    public TextView statusText;
    public Button actionButton;
    public View progressContainer;
    public ProgressView progressView;
    public AppModel appModel;

    AppItemViewHolder(DiscoveryFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A status outside 0 to 5 matches no case, so every view keeps whatever it showed last.
     */
    public final void updateButtonState(AppModel app, int status) {
        switch (status) {
            case 0:
                //not download
                statusText.setVisibility(View.VISIBLE);
                progressContainer.setVisibility(View.INVISIBLE);
                actionButton.setText(R.string.download);
                // There are two button styles: states 0 and 4 use white text on the download
                // button drawable, and every other state uses 0xff474757 on the plain button
                // drawable.
                actionButton.setTextColor(0xff_ffffff);
                actionButton.setBackgroundResource(R.drawable.app_list_item_download_button);
                break;
            case 1:
                //downloading pause
                statusText.setVisibility(View.INVISIBLE);
                progressContainer.setVisibility(View.VISIBLE);
                // Progress is fetched from AppDownloadManager here, so a paused row shows how far it
                // got.
                progressView.setProgress(AppDownloadManager.getInstance().getDownloadProgress(app));
                actionButton.setText(R.string.app_download_resume);
                actionButton.setTextColor(0xff_474757);
                actionButton.setBackgroundResource(R.drawable.app_list_item_button);
                break;
            case 2:
                //install
                statusText.setVisibility(View.VISIBLE);
                progressContainer.setVisibility(View.INVISIBLE);
                actionButton.setText(R.string.app_install);
                actionButton.setTextColor(0xff_474757);
                actionButton.setBackgroundResource(R.drawable.app_list_item_button);
                break;
            case 3:
                //downloading
                statusText.setVisibility(View.INVISIBLE);
                progressContainer.setVisibility(View.VISIBLE);
                progressView.setProgress(AppDownloadManager.getInstance().getDownloadProgress(app));
                actionButton.setText(R.string.app_download_pause);
                actionButton.setTextColor(0xff_474757);
                actionButton.setBackgroundResource(R.drawable.app_list_item_button);
                break;
            // State 4 draws exactly like state 0.
            case 4:
                statusText.setVisibility(View.VISIBLE);
                progressContainer.setVisibility(View.INVISIBLE);
                actionButton.setText(R.string.download);
                actionButton.setTextColor(0xff_ffffff);
                actionButton.setBackgroundResource(R.drawable.app_list_item_download_button);
                break;
            case 5:
                //installed
                statusText.setVisibility(View.VISIBLE);
                progressContainer.setVisibility(View.INVISIBLE);
                actionButton.setText(R.string.app_open);
                actionButton.setTextColor(0xff_474757);
                actionButton.setBackgroundResource(R.drawable.app_list_item_button);
                break;
        }
    }
}
