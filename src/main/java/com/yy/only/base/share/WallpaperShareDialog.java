/*
 * Builds the wallpaper share dialog from share_dialog, keeps references to its buttons and routes
 * every click through one WallpaperShareClickListener. The context, dialog, wallpaper and
 * wallpaperId fields come from ShareDialogBase, and sendWallpaperFile and isLocalWallpaper rely on
 * the wallpaper ones being set. The constructor hides all upload views and shows either the
 * Chinese or the other share row, depending on the app language. sendWallpaperFile copies the
 * wallpaper into the image cache under its id and URL extension, then offers it through a system
 * chooser.
 */
package com.yy.only.base.share;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.yy.only.base.R;
import com.yy.only.base.account.AccountManager;
import com.yy.only.base.account.sync.WallpaperCollectionStore;
import com.yy.only.base.utils.FileCopier;
import com.yy.only.base.utils.LanguageUtil;
import com.yy.only.base.utils.ScreenUtils;
import com.yy.only.base.utils.StoragePaths;
import com.yy.only.diy.model.WallpaperModel;

import java.io.File;

/**
 * 分享图片的页面
 */
public final class WallpaperShareDialog extends ShareDialogBase {

    private View rootView;

    private View uploadProgressLayout;

    private View uploadBtn;

    private TextView shareTextView;

    View snapshotBtn;

    View sendThemeBtn;

    View closeBtn;

    private View mainLayout;

    private View uploadLayout;

    private View uploadCompleteLayout;

    View wechatTimelineBtn;

    View wechatBtn;

    View qzoneBtn;

    View wechat2Btn;

    View facebookBtn;

    View twitterBtn;

    public WallpaperShareDialog(Context context) {
        this.context = context;

        rootView = LayoutInflater.from(this.context).inflate(R.layout.share_dialog, null);
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog = new Dialog(this.context, R.style.appDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(rootView);
        dialog.getWindow().setGravity(Gravity.CENTER);
        // The width is the screen width less 50 px, and the height wraps its content. Unlike
        // SimpleShareDialog, the width is not capped by common_popup_width.
        dialog.getWindow().setLayout(ScreenUtils.getScreenWidth() - 50, ViewGroup.LayoutParams.WRAP_CONTENT);

        mainLayout = rootView.findViewById(R.id.main_layout);
        uploadLayout = rootView.findViewById(R.id.upload_layout);
        uploadProgressLayout = rootView.findViewById(R.id.upload_progressing_layout);
        uploadCompleteLayout = rootView.findViewById(R.id.upload_complete_layout);

        snapshotBtn = mainLayout.findViewById(R.id.sp_snapshot_btn);
        uploadBtn = rootView.findViewById(R.id.sp_upload_btn);
        sendThemeBtn = rootView.findViewById(R.id.sp_send_theme_btn);
        closeBtn = rootView.findViewById(R.id.close);

        shareTextView = (TextView) rootView.findViewById(R.id.tv_share_text);
        // The upload section and its button stay hidden and get no listener; only the nine buttons
        // wired below respond to clicks.
        uploadLayout.setVisibility(View.GONE);
        uploadProgressLayout.setVisibility(View.GONE);
        uploadCompleteLayout.setVisibility(View.GONE);
        uploadBtn.setVisibility(View.GONE);
        shareTextView.setText(R.string.share_send_wallpaper_content);

        wechatTimelineBtn = rootView.findViewById(R.id.sp_wechat_timeline_btn);
        wechatBtn = rootView.findViewById(R.id.sp_wechat_btn);
        qzoneBtn = rootView.findViewById(R.id.sp_qzone_btn);
        wechat2Btn = rootView.findViewById(R.id.sp_wechat2_btn);
        facebookBtn = rootView.findViewById(R.id.sp_facebook_btn);
        twitterBtn = rootView.findViewById(R.id.sp_twitter_btn);

        // Only one of the two share rows is visible, chosen by LanguageUtil.isAppChinese.
        // Listeners are still attached to the buttons of both rows.
        if (!LanguageUtil.isAppChinese()) {
            rootView.findViewById(R.id.share_layout_zh).setVisibility(View.GONE);
            rootView.findViewById(R.id.share_layout_en).setVisibility(View.VISIBLE);
        } else {
            rootView.findViewById(R.id.share_layout_zh).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.share_layout_en).setVisibility(View.GONE);
        }

        wechatTimelineBtn.setOnClickListener(clickListener);
        wechatBtn.setOnClickListener(clickListener);
        qzoneBtn.setOnClickListener(clickListener);
        wechat2Btn.setOnClickListener(clickListener);
        facebookBtn.setOnClickListener(clickListener);
        twitterBtn.setOnClickListener(clickListener);
        snapshotBtn.setOnClickListener(clickListener);
        sendThemeBtn.setOnClickListener(clickListener);
        closeBtn.setOnClickListener(clickListener);
    }

    /**
     * Instance field initializers run before the constructor body, so this listener already exists
     * when the constructor attaches it, even though it is declared later.
     */
    View.OnClickListener clickListener = new WallpaperShareClickListener(this);

    @Override
    public final void setWallpaper(WallpaperModel wallpaper) {
        super.setWallpaper(wallpaper);
    }

    // whether the wallpaper file is already available locally
    boolean isLocalWallpaper() {
        AccountManager.getInstance();
        // The result decides, in the click listener's snapshot and send branches, whether
        // ServerApi downloads the wallpaper first or the stored file is used directly.
        return WallpaperCollectionStore.isLocalFile(wallpaperId);
    }

    void sendWallpaperFile() {
        String wallpaperPath = StoragePaths.getWallpaperPath(wallpaperId);
        String largeUrl = wallpaper.getLargeUrl();
        String imageType;
        // The extension is the text after the last dot of the large URL; for example,
        // ".../w123.jpg" gives "jpg". A URL with no dot at all falls back to "png".
        if (largeUrl.contains(".")) {
            imageType = largeUrl.substring(largeUrl.lastIndexOf(".") + 1, largeUrl.length());
        } else {
            imageType = "png";
        }
        // The cached copy is named by wallpaper id plus that extension, so repeated sends of the
        // same wallpaper reuse one file.
        String cachePath = StoragePaths.getImageCacheDir() + wallpaperId + "." + imageType;

        Uri imageUri = null;
        try {
            File cacheFile = new File(cachePath);
            // Copying happens only when no cached copy exists yet; an existing file is used as it
            // is.
            if (!cacheFile.exists()) {
                FileCopier.copyFile(wallpaperPath, cachePath);
            }
            imageUri = Uri.fromFile(cacheFile);
        } catch (Exception e) {
            e.printStackTrace();
            // If the copy throws, nothing is shared and no chooser appears.
            return;
        }

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        Log.i("ShareDialog", "send theme uri: " + imageUri.getPath());
        shareIntent.setData(imageUri);
        // Intent.setType clears any data set through setData, so receivers get the file from
        // EXTRA_STREAM. The MIME type is the custom application/only.
        shareIntent.setType("application/only");
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);

        // The chooser title reuses the string that the constructor puts in the dialog's text line.
        context.startActivity(Intent.createChooser(shareIntent, context.getResources().getString(R.string.share_send_wallpaper_content)));
    }
}
