/*
 * Handles the ad screen's confirm click. If the checkbox is ticked and the advertised package is
 * not installed, it starts a download of that app, and it always finishes the activity.
 */
package com.yy.only.base.activity;

import android.view.View;
import android.widget.CheckBox;

import com.yy.only.base.service.DownloadService;
import com.yy.only.base.utils.PackageUtils;

final class DownloadClickListener implements View.OnClickListener {

    final AdActivity activity;
    final CheckBox checkBox;

    DownloadClickListener(AdActivity activity, CheckBox checkBox) {
        super();
        this.activity = activity;
        this.checkBox = checkBox;
    }

    @Override
    public final void onClick(View v) {
        if (checkBox.isChecked()) {
            String pkg = activity.adModel.getAppModel().getPackageName();
            if (!PackageUtils.isPackageInstalled(pkg)) {
                DownloadService.startDownload(activity, activity.adModel.getAppModel());
            }
        }
        // This runs whatever the checkbox state, so an unticked box just closes the screen.
        activity.finish();
    }

}
