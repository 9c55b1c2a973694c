/*
 * Keeps bitmaps in memory, keyed by path, for one theme id. save stores a bitmap only if the path
 * is new and returns whether it did, ignoring the clear and long-term flags. reset removes every
 * entry and returns the id to NO_THEME_ID. isCurrentTheme compares a given id against the stored
 * one.
 */
package com.yy.only.base.utils;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.util.HashMap;

public final class ThemeBitmapCache implements BitmapStorage {
    private HashMap<String, Bitmap> bitmaps = new HashMap<String, Bitmap>();
    private String themeId = "NO_THEME_ID";

    @Override
    public final boolean save(String path, Bitmap bitmap, boolean canClearCache, boolean isLongTerm) {
        boolean flag = false;
        if (bitmaps != null) {
            if (!bitmaps.containsKey(path)) {
                bitmaps.put(path, bitmap);
                flag = true;
            }
        }
        return flag;
    }

    public final void reset() {
        themeId = "NO_THEME_ID";
        bitmaps.clear();
    }

    public final boolean isCurrentTheme(String themeId) {
        // Null or empty ids are never current; otherwise compareTo returning 0 means the two
        // strings match exactly.
        return !TextUtils.isEmpty(themeId) && this.themeId.compareTo(themeId) == 0;
    }

}
