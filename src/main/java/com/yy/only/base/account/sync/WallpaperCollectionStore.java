/*
 * Keeps the user's collected wallpapers, newest first, stored as JSON in preferences and limited
 * to entries whose id names a file in the wallpaper directory. load rebuilds the list from
 * preferences and drops entries whose file is gone. add requires the file to exist and the id to
 * be new. remove deletes the wallpaper file first and then the entry. Changes are saved and the
 * listener is notified, and load notifies every time.
 */
package com.yy.only.base.account.sync;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.yy.only.base.storage.PreferenceUtils;
import com.yy.only.base.utils.StoragePaths;
import com.yy.only.diy.model.WallpaperModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class WallpaperCollectionStore {

    private List<WallpaperModel> collection = new ArrayList<>();
    private WallpaperCollectionListener listener;

    public WallpaperCollectionStore(WallpaperCollectionListener listener) {
        this.listener = listener;
    }

    public final void load() {
        collection.clear();
        String s = PreferenceUtils.getString("PREFS_KEY_LOCAL_WALLPAPER_CHANGE", "");
        if (!TextUtils.isEmpty(s)) {
            Gson g = new Gson();
            try {
                ArrayList<WallpaperModel> l = g.fromJson(s, new WallpaperListTypeToken(this).getType());
                if (l != null) {
                    ArrayList<WallpaperModel> localList = new ArrayList<>();
                    localList.addAll(l);
                    // Entries whose file is missing are skipped here but stay in preferences until
                    // the next save overwrites them.
                    for (WallpaperModel w : localList) {
                        if (isLocalFile(w.getWallpaperId())) {
                            collection.add(w);
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
        notifyListener();
    }

    public final void add(WallpaperModel wallpaper) {

        boolean b = false;

        String id = wallpaper.getWallpaperId();
        for (WallpaperModel t : collection) {
            if (t.getWallpaperId().compareTo(id) == 0) {
                b = true;
                break;
            }
        }
        // 先更新壁纸列表
        if (!b && isLocalFile(wallpaper.getWallpaperId())) {
            collection.add(0, wallpaper);
            notifyListener();
            save();
        }
    }

    /**
     * Exact name match against the directory listing, scanned in full on each call, so load costs
     * entries times files. If the directory can't be listed, listFiles returns null, the loop
     * throws, and the catch leads to false.
     */
    public static boolean isLocalFile(String localFile) {
        boolean flag = false;
        try {
            File file = new File(StoragePaths.getWallpaperDir());
            File[] listFiles = file.listFiles();
            for (File f : listFiles) {
                if (f.getName().equals(localFile)) {
                    flag = true;
                    return flag;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    public final ArrayList<WallpaperModel> getCollection() {
        ArrayList<WallpaperModel> list = new ArrayList<>();
        list.addAll(collection);
        return list;
    }

    private void save() {
        Gson g = new Gson();
        PreferenceUtils.putString("PREFS_KEY_LOCAL_WALLPAPER_CHANGE", g.toJson(collection));
    }

    public final void remove(WallpaperModel wallpaper) {

        boolean b = false;

        //先删除文件
        String localPath = StoragePaths.getWallpaperPath(wallpaper.getWallpaperId());
        if (!TextUtils.isEmpty(localPath)) {
            File file = new File(localPath);
            if (file.exists()) {
                // The file is deleted whether or not the wallpaper is in the collection; the
                // listener hears only if an entry was removed.
                file.delete();
            }
        }

        for (WallpaperModel w : collection) {
            if (w.getWallpaperId().compareTo(wallpaper.getWallpaperId()) == 0) {
                collection.remove(w);
                save();
                b = true;
                // The break is needed, because continuing the for-each after remove would throw
                // ConcurrentModificationException.
                break;
            }
        }

        if (b) {
            notifyListener();
        }
    }

    private void notifyListener() {
        if (listener != null) {
            listener.onCollectionChanged();
        }
    }
}
