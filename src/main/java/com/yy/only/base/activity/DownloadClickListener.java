package com.yy.only.base.activity;

import android.view.View;
import android.widget.CheckBox;

import com.yy.only.base.service.DownloadService;
import com.yy.only.base.utils.PackageUtils;

/**
 * Closes the ad screen, first starting the download when the box is ticked.
 */
final class DownloadClickListener implements View.OnClickListener {

    final AdActivity activity;
    final CheckBox checkBox;

    DownloadClickListener(AdActivity activity0, CheckBox checkBox0) {
        super();
        activity = activity0;
        checkBox = checkBox0;
    }

    @Override
    public final void onClick(View v) {
        if (checkBox.isChecked()) {
            String pkg = activity.adModel.getAppModel().getPackageName();
            // The download is skipped when the app is already installed; the activity still closes
            // in every case.
            if (!PackageUtils.isPackageInstalled(pkg)) {
                DownloadService.startDownload(activity, activity.adModel.getAppModel());
            }
        }
        activity.finish();
    }

}
