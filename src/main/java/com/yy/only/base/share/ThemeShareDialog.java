/*
 * Offers sharing of a theme to the WeChat timeline or to QZone from a dialog that also has a
 * cancel button. Each share path first checks whether the theme snapshot exists at
 * StoragePaths.getSnapshotPath. If the snapshot is missing, a loading dialog is shown and the
 * thumb URL is downloaded to that path. A callback then shares on success, toasts on error and
 * closes both dialogs when it finishes. If the file already exists, the share starts at once. The
 * context, shareDialog and progressDialog fields are package-visible because the listener and
 * callback classes use them.
 */
package com.yy.only.base.share;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.yy.only.base.R;
import com.yy.only.base.report.ThemeEventReporter;
import com.yy.only.base.utils.NetroidManager;
import com.yy.only.base.utils.StoragePaths;
import com.yy.only.base.utils.ThemeShareHistory;
import com.yy.only.base.view.LoadingDialog;
import com.yy.only.diy.model.ThemePackageModel;

import java.io.File;

/**
 * 分享主题页面
 */
public final class ThemeShareDialog {

    Context context;

    Dialog shareDialog;

    /**
     * Stays null until the first download, when ensureProgressDialog creates it; after that the
     * same instance is reused.
     */
    LoadingDialog progressDialog;

    private ThemePackageModel themePackage;

    public ThemeShareDialog(Context context, ThemePackageModel tpm) {
        this.context = context;
        this.themePackage = tpm;
        shareDialog = new Dialog(context, R.style.appDialog);
        shareDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        shareDialog.setCanceledOnTouchOutside(true);

        View rootView = LayoutInflater.from(context).inflate(R.layout.vip_theme_hint_dialog, null);
        shareDialog.setContentView(rootView);

        rootView.findViewById(R.id.cancel).setOnClickListener(new ThemeCancelClickListener(this));
        rootView.findViewById(R.id.share_to_wechat_timeline).setOnClickListener(new ThemeTimelineClickListener(this));
        rootView.findViewById(R.id.share_to_qzone).setOnClickListener(new ThemeQzoneClickListener(this));
    }

    private void ensureProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(context);
            progressDialog.setCancelable(true);
        }
    }

    final void shareToTimeline() {
        // The theme is recorded as a pending share before WeChat opens. The share is then
        // reported, using the localized platform name as its label.
        ThemeShareHistory.getInstance().setPendingShare(themePackage.getThemeID());
        WeChatShareHelper.shareThemeToWechat(context, WeChatShareHelper.SCENE_TIMELINE, themePackage.getThemeID());
        String share_plat = context.getString(R.string.share_wechat_timeline);
        ThemeEventReporter.getInstance().shareTheme(context, themePackage.getThemeID(), share_plat);
    }

    final void downloadAndShareToTimeline() {
        // download wechat snapshot
        String path = StoragePaths.getSnapshotPath(themePackage.getThemeID());
        File file = new File(path);
        // The download writes the thumb image to this same path, so a later tap finds the file and
        // skips the network.
        if (!file.exists()) {
            ensureProgressDialog();
            progressDialog.show();
            NetroidManager.loadLargeImage(path, themePackage.getThumbUrl(), new ThemeTimelineDownloadCallback(this));
        } else {
            shareToTimeline();
            // Only this branch dismisses the dialog here; on the download branch, the callback's
            // onFinish does it.
            shareDialog.dismiss();
        }
    }

    final void shareToQzone() {
        ThemeShareHistory.getInstance().setPendingShare(themePackage.getThemeID());
        // Records the same pending share as the timeline path, then QQShareLauncher takes over
        // with only the theme id.
        QQShareLauncher.launch(context, themePackage.getThemeID());
    }

    final void downloadAndShareToQzone() {
        String path = StoragePaths.getSnapshotPath(themePackage.getThemeID());
        File file = new File(path);
        if (!file.exists()) {
            ensureProgressDialog();
            progressDialog.show();
            NetroidManager.loadLargeImage(path, themePackage.getThumbUrl(), new ThemeQzoneDownloadCallback(this));
        } else {
            shareToQzone();
            shareDialog.dismiss();
        }
    }

    public final void show() {
        shareDialog.show();
    }
}
