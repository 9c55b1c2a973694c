/*
 * Receives a string id on success, or a bare failure notice.
 */
package com.yy.only.base.wallpaper;

public interface WallpaperCallback {
    void onSuccess(String id);

    void onFailure();
}
