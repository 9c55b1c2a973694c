/*
 * Wallpaper grid list that inflates and binds its GridView once and reports ads as enabled. It
 * also keeps a history cache. loadHistory restores a saved list and sequence from preferences, and
 * onLoadFinished saves the first 48 wallpapers with lastVersion. Both do this only when getPrefKey
 * returns a non-empty key, and this class returns an empty one.
 */
package com.yy.only.base.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.google.gson.Gson;
import com.yy.only.base.R;
import com.yy.only.base.storage.PreferenceUtils;
import com.yy.only.diy.model.WallpaperHistoryModel;

import java.util.ArrayList;

public class DefaultWallpaperGridListFragment extends BaseWallpaperGridListFragment {

    private GridView gridView3;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated and bound only once; later calls return the same GridView.
        if (gridView3 == null) {
            gridView3 = (GridView) inflater.inflate(R.layout.default_wallpaper_list_grid_view, container, false);
            bindGridView(gridView3);
        }
        return gridView3;
    }

    @Override
    protected final boolean hasAdsEnabled() {
        return true;
    }

    protected final void loadHistory() {
        // An empty key means no history, so this class on its own never reads preferences; only
        // subclasses with a key do.
        if (!TextUtils.isEmpty(getPrefKey())) {
            // load history to GridView
            try {
                Gson gson = new Gson();
                String jsonStr = PreferenceUtils.getString(getPrefKey(), "");
                if (!TextUtils.isEmpty(jsonStr)) {
                    WallpaperHistoryModel wallpaperHistoryModel = gson.fromJson(jsonStr, WallpaperHistoryModel.class);
                    if (wallpaperHistoryModel != null) {
                        lastVersion = wallpaperHistoryModel.getSequence();
                        replaceWallpapers(wallpaperHistoryModel.getList());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected final void onLoadFinished() {
        if (!TextUtils.isEmpty(getPrefKey())) {
            // save history
            WallpaperHistoryModel wallpaperHistoryModel = new WallpaperHistoryModel();
            ArrayList savedWallpapers = new ArrayList<>();
            // Caps the saved list at 48 entries, taken from the front of wallpaperList.
            for (int i = 0; i < 48 && i < wallpaperList.size(); i++) {
                savedWallpapers.add(wallpaperList.get(i));
            }
            wallpaperHistoryModel.setList(savedWallpapers);
            wallpaperHistoryModel.setSequence(lastVersion);
            try {
                String jsonStr = new Gson().toJson(wallpaperHistoryModel);
                if (!TextUtils.isEmpty(jsonStr)) {
                    PreferenceUtils.putString(getPrefKey(), jsonStr);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Default empty key that turns off history saving; subclasses return a non-empty key to turn
     * it on.
     */
    protected String getPrefKey() {
        return "";
    }

}
