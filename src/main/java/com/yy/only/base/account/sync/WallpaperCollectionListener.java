/*
 * Callback fired by WallpaperCollectionStore when its collection is loaded or changed.
 */
package com.yy.only.base.account.sync;

/**
 * 壁纸收藏变化回调接口
 */
public interface WallpaperCollectionListener {
    public void onCollectionChanged();
}
