/*
 * A single listener handles every button of WallpaperShareDialog, choosing the action by comparing
 * the clicked view with the dialog's button fields by reference. Share buttons call the dialog's
 * share methods, and the QZone branch builds its own QQShareActivity intent. The snapshot and send
 * buttons run their action directly for a local wallpaper. For any other wallpaper, they pass that
 * action as a runnable to ServerApi.downloadWallpaper.
 */
package com.yy.only.base.share;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.yy.only.base.download.ServerApi;

final class WallpaperShareClickListener implements View.OnClickListener {
    final WallpaperShareDialog owner;

    WallpaperShareClickListener(WallpaperShareDialog wallpaperShareDialog) {
        owner = wallpaperShareDialog;
    }

    @Override
    public final void onClick(View view) {
        // Reference comparison works because each button field holds the same view object that
        // this listener was set on in the dialog's constructor.
        if (view == owner.wechatTimelineBtn) {
            // WeChat Moments
            owner.shareWallpaperToWechat(WeChatShareHelper.SCENE_TIMELINE);
        } else if (view == owner.wechatBtn) {
            // WeChat
            owner.shareWallpaperToWechat(WeChatShareHelper.SCENE_SESSION);
        } else if (view == owner.qzoneBtn) {
            // QZone
            ShareDialogBase base = owner;
            Context context = base.context;
            String wallpaperId = base.wallpaperId;
            // With no wallpaper id or no context the activity is not started, but the dialog is
            // still dismissed below.
            if (wallpaperId != null && context != null) {
                Intent intent = new Intent(context, QQShareActivity.class);
                // Share type 2 is the same value WeChatShareHelper uses for wallpapers.
                // FLAG_ACTIVITY_NEW_TASK is needed when the context is not an Activity.
                intent.putExtra("KEY_SHARE_TYPE", 2);
                intent.putExtra("KEY_WALLPAPER_ID", wallpaperId);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
            base.dismissDialog();
        } else if (view == owner.wechat2Btn) {
            // WeChat for En version
            owner.shareWallpaperToWechat(WeChatShareHelper.SCENE_SESSION);
        } else if (view == owner.facebookBtn) {
            // Facebook
            owner.shareToFacebook();
        } else if (view == owner.twitterBtn) {
            // Twitter
            owner.shareToTwitter();
        } else if (view == owner.snapshotBtn) {
            // Lockscreen Snapshot
            if (!owner.isLocalWallpaper()) {
                ServerApi.downloadWallpaper(owner.context, owner.wallpaper, new ShowShareDialogRunnable(owner));
            } else {
                owner.saveWallpaperImage();
            }
        } else if (view == owner.sendThemeBtn) {
            // Send lockscreen wallpaper file
            if (!owner.isLocalWallpaper()) {
                ServerApi.downloadWallpaper(owner.context, owner.wallpaper, new SendThemeRunnable(owner));
            } else {
                owner.sendWallpaperFile();
            }
        } else if (view == owner.closeBtn) {
            // Dismiss share window
            owner.dismissDialog();
        }
    }
}
