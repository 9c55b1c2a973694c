/*
 * Callback that hands over loaded wallpapers and ad items together, along with an int mode and a
 * page number.
 */
package com.yy.only.base.fragment;

import com.yy.only.base.manager.AdItem;
import com.yy.only.diy.model.WallpaperModel;

import java.util.List;

public interface WallpaperListCallback {
    public void onWallpapersLoaded(List<WallpaperModel> wallpaperModelList, List<AdItem> adItemList, int mode, int page);
}
