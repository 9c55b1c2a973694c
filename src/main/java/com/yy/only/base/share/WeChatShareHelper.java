/*
 * Starts WeChatShareActivity with extras that describe what to share. Share type 0 carries a theme
 * id, 2 a wallpaper id, and 1 a title, description and URL; each also carries a scene under
 * KEY_SCENE. Every method returns without starting anything when a required argument is null.
 * FLAG_ACTIVITY_NEW_TASK lets callers pass a context that is not an Activity.
 */
package com.yy.only.base.share;

import android.content.Context;
import android.content.Intent;

/**
 * WeChat share helper
 */
public final class WeChatShareHelper {

    /**
     * SCENE_SESSION sends 0 and SCENE_TIMELINE sends 1 as the KEY_SCENE extra in all three
     * methods.
     */
    public static int SCENE_SESSION = 0;

    public static int SCENE_TIMELINE = 1;

    public static void shareThemeToWechat(Context context, int scene, String themeId) {
        if (themeId == null || context == null) {
            return;
        }

        Intent intent = new Intent(context, WeChatShareActivity.class);
        intent.putExtra("KEY_SCENE", scene);
        intent.putExtra("KEY_SHARE_TYPE", 0);
        intent.putExtra("KEY_THEME_ID", themeId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(intent);
    }

    public static void shareWallpaperToWechat(Context context, int scene, String wallpaperId) {
        if (wallpaperId == null || context == null) {
            return;
        }

        Intent intent = new Intent(context, WeChatShareActivity.class);
        intent.putExtra("KEY_SCENE", scene);
        intent.putExtra("KEY_SHARE_TYPE", 2);
        intent.putExtra("KEY_WALLPAPER_ID", wallpaperId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(intent);
    }

    /**
     * The imageUrl argument is stored as KEY_SHARE_URL; SimpleShareDialog passes its url here.
     */
    public static void shareLinkToWechat(Context context, int scene, String title, String description, String imageUrl) {
        if (context == null || title == null || description == null || imageUrl == null) {
            return;
        }

        Intent intent = new Intent(context, WeChatShareActivity.class);
        intent.putExtra("KEY_SCENE", scene);
        intent.putExtra("KEY_SHARE_TYPE", 1);
        intent.putExtra("KEY_SHARE_TITLE", title);
        intent.putExtra("KEY_SHARE_DESP", description);
        intent.putExtra("KEY_SHARE_URL", imageUrl);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(intent);
    }
}
