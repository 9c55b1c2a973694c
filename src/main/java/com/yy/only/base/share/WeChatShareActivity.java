/*
 * Short-lived activity that sends a theme snapshot or a cached wallpaper image to the WeChat app
 * and then finishes. onCreate picks the image from KEY_SHARE_TYPE: 0 takes the snapshot of
 * KEY_THEME_ID and 2 takes the cached image of KEY_WALLPAPER_ID. shareImageToWechat turns that
 * image into a share bitmap, writes it to a temporary file and sends it with an explicit
 * ACTION_SEND. Any other type value, including the -1 default, shares nothing.
 */
package com.yy.only.base.share;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.widget.Toast;

import com.yy.only.base.utils.ProviderAuthorities;
import com.yy.only.base.utils.StoragePaths;
import com.yy.only.base.utils.ThemeShareHistory;

import java.io.File;

public class WeChatShareActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a launch intent there are no extras to read, so the activity closes at once.
        if (getIntent() == null) {
            finish();
            return;
        }

        int shareType = getIntent().getIntExtra("KEY_SHARE_TYPE", -1);
        switch (shareType) {
            case 0:
                long begin = System.currentTimeMillis();
                String themeId = getIntent().getStringExtra("KEY_THEME_ID");
                String themeSnapshotPath = StoragePaths.getSnapshotPath(themeId);
                shareImageToWechat(themeSnapshotPath);
                Log.i("WechatShareActivity", "shareThemeImage cost: " + (System.currentTimeMillis() - begin));
                break;
            case 2:
                begin = System.currentTimeMillis();
                String wallpaperId = getIntent().getStringExtra("KEY_WALLPAPER_ID");
                String wallpaperPath = StoragePaths.getImageCachePath(wallpaperId);
                shareImageToWechat(wallpaperPath);
                Log.i("WechatShareActivity", "shareWallpaper cost: " + (System.currentTimeMillis() - begin));
                break;
        }
        // Runs whether or not a share started, so the activity does not stay on screen.
        finish();
    }

    private void shareImageToWechat(String imagePath) {
        Bitmap bitmap = ShareImageHelper.createShareBitmap(imagePath, getResources());
        // KEY_SCENE defaults to SCENE_SESSION when the extra is absent.
        int scene = getIntent().getIntExtra("KEY_SCENE", WeChatShareHelper.SCENE_SESSION);
        // If there is no bitmap or no written file, nothing is sent, with no toast and no recorded
        // share.
        if (bitmap == null) {
            return;
        }
        String tmpPath = ShareImageHelper.saveBitmapToFile(bitmap);
        File tmpFile = new File(tmpPath);
        if (!tmpFile.exists()) {
            return;
        }

        Intent shareIntent = new Intent();
        // SCENE_SESSION targets the friend share screen; any other scene value targets the
        // timeline share screen.
        String shareActivity = scene == WeChatShareHelper.SCENE_SESSION ? "com.tencent.mm.ui.tools.ShareImgUI" : "com.tencent.mm.ui.tools.ShareToTimeLineUI";
        shareIntent.setComponent(new ComponentName("com.tencent.mm", shareActivity));
        shareIntent.setType("image/*");
        // Resolving the explicit component checks that the chosen activity is installed. If
        // nothing resolves, a toast is shown instead of calling startActivity, which would throw
        // ActivityNotFoundException.
        if (getPackageManager().queryIntentActivities(shareIntent, 0).isEmpty()) {
            Toast.makeText(WeChatShareActivity.this, "未安装微信", Toast.LENGTH_SHORT).show();
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION + Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                Uri contentUri = FileProvider.getUriForFile(this, ProviderAuthorities.getProviderAuthority(this), tmpFile);
                shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            } else {
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(tmpFile));
            }
            startActivity(shareIntent);
            // Commits the pending share only once the share activity has been started.
            ThemeShareHistory.getInstance().commitPendingShare();
        }
    }
}
