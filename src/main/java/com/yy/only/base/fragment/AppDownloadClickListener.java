/*
 * Handles a tap on the action button of an app row. The next step depends on the row's current
 * download state in AppDownloadManager: the tap starts or resumes a download, opens a store
 * listing, installs, pauses or opens the app. In states 0 and 4 it also reports the download when
 * the owning fragment came from the lock screen. After every branch it hands the current state to
 * the holder's updateButtonState.
 */
package com.yy.only.base.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.yy.only.base.BaseApplication;
import com.yy.only.base.ad.model.AppModel;
import com.yy.only.base.manager.AppDownloadManager;
import com.yy.only.base.report.EventReporter;

/**
 * Binds one holder and one model at construction, so the tap always acts on that model; a holder
 * that shows a different model needs a new listener.
 */
final class AppDownloadClickListener implements View.OnClickListener {
    final AppListAdapter owner;
    final AppItemViewHolder holder;
    final AppModel model;

    AppDownloadClickListener(AppListAdapter owner, AppItemViewHolder holder, AppModel model) {
        this.owner = owner;
        this.holder = holder;
        this.model = model;
    }

    @Override
    public final void onClick(View v) {
        final AppItemViewHolder holder = this.holder;
        final AppModel appModel = this.model;

        // The state is read at tap time rather than cached. A state with no case skips straight to
        // the button refresh at the end.
        switch (AppDownloadManager.getInstance().getDownloadState(model)) {
            case 0:
                if (holder.fragment.fromLockScreen) {
                    MobclickAgent.onEvent(BaseApplication.getContext(), "download_app_by_second_screen");
                    EventReporter.reportAppDownload(appModel);
                }
                // Download URLs that point at Play Store web pages are not fetched directly; the
                // package name goes to a store app instead.
                if (!model.getAppDownloadUrl().contains("play.google.com/store/apps")) {
                    AppDownloadManager.getInstance().startDownload(appModel);
                } else {
                    final String packageName = model.getPackageName();
                    try {
                        holder.fragment.getActivity().startActivity(
                                new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("market://details?id=" + packageName)));
                    } catch (ActivityNotFoundException e) {
                        holder.fragment.getActivity().startActivity(
                                new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                    }
                }
                // Zeroes the bar so a new download does not show a value left from an earlier run
                // in this row.
                holder.progressView.setProgress(0);
                break;
            case 1:
                // continue
                AppDownloadManager.getInstance().startDownload(appModel);
                break;
            case 2:
                // install
                AppDownloadManager.getInstance().installApp(holder.fragment.getActivity(), appModel);
                break;
            case 3:
                AppDownloadManager.getInstance().pauseDownload(appModel);
                break;
            // Runs the same steps as case 0: optional lock-screen report, store redirect or direct
            // download, then a zeroed bar.
            case 4:
                if (holder.fragment.fromLockScreen) {
                    MobclickAgent.onEvent(BaseApplication.getContext(), "download_app_by_second_screen");
                    EventReporter.reportAppDownload(appModel);
                }
                if (!model.getAppDownloadUrl().contains("play.google.com/store/apps")) {
                    AppDownloadManager.getInstance().startDownload(appModel);
                } else {
                    final String packageName = model.getPackageName();
                    try {
                        holder.fragment.getActivity().startActivity(
                                new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("market://details?id=" + packageName)));
                    } catch (ActivityNotFoundException e) {
                        holder.fragment.getActivity().startActivity(
                                new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                    }
                }
                holder.progressView.setProgress(0);
                break;
            case 5:
                //open
                AppDownloadManager.getInstance()
                        .openApp(holder.fragment.getActivity(), appModel);
                break;
        }
        // Reads the state a second time because the branch above may have changed it, and redraws
        // from that new value rather than from the one that chose the branch.
        holder.updateButtonState(appModel, AppDownloadManager.getInstance().getDownloadState(appModel));
    }
}
