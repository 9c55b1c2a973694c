/*
 * Keeps the user's collected themes in memory, newest first, and mirrors them as JSON in
 * preferences under KEY. load replaces the list from preferences. add and remove edit it by theme
 * id, write it back and notify the listener. An add of an id already present, or a remove of an id
 * not present, changes nothing and notifies no one.
 */
package com.yy.only.base.account.sync;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.yy.only.base.storage.PreferenceUtils;
import com.yy.only.base.themeinstall.ThemeInstaller;
import com.yy.only.diy.model.ThemePackageModel;

import java.util.ArrayList;

public final class ThemeCollectionStore {

    private ArrayList<ThemePackageModel> collection = new ArrayList<>();

    private String tokenId;

    private ThemeCollectionListener listener;

    public ThemeCollectionStore(String tokenId, ThemeCollectionListener listener) {
        this.tokenId = tokenId;
        this.listener = listener;
    }

    public final void load() {
        collection.clear();
        String s = PreferenceUtils.getString(KEY, "");
        if (!TextUtils.isEmpty(s)) {
            Gson g = new Gson();
            try {
                // The TypeToken subclass supplies the generic list type; malformed JSON is
                // swallowed below and leaves the collection empty.
                ArrayList<ThemePackageModel> l = g.fromJson(s, new ThemeListTypeToken(this).getType());
                if (l != null) {
                    collection.addAll(l);
                }
            } catch (Exception e) {
            }
        }
        // Fires even when nothing was stored, so listeners also hear about the empty initial
        // state.
        notifyListener();
    }

    public final ArrayList<ThemePackageModel> getCollection() {
        // Shallow copy: callers can change the returned list freely, but the models themselves are
        // shared.
        ArrayList<ThemePackageModel> list = new ArrayList<>();
        list.addAll(collection);
        return list;
    }

    public final boolean contains(String themeId) {
        for (ThemePackageModel t : collection) {
            if (t.getThemeID().compareTo(themeId) == 0) {
                return true;
            }
        }
        return false;
    }

    private void save() {
        Gson g = new Gson();
        PreferenceUtils.putString(KEY, g.toJson(collection));
    }

    public final void add(ThemePackageModel theme) {

        boolean b = false;

        String id = theme.getThemeID();
        for (ThemePackageModel t : collection) {
            if (t.getThemeID().compareTo(id) == 0) {
                b = true;
                break;
            }
        }

        // 先更新主题列表
        if (!b) {
            // Inserted at index 0 so the newest theme comes first: with [A, B], adding C gives [C,
            // A, B], while adding A again changes nothing.
            collection.add(0, theme);
            notifyListener();
            save();
        }
    }

    public final void remove(ThemePackageModel theme) {

        boolean b = false;

        for (ThemePackageModel t : collection) {
            if (t.getThemeID().compareTo(theme.getThemeID()) == 0) {
                collection.remove(t);

                ThemeInstaller.registerTheme(theme.getThemeID());

                save();
                b = true;
                // Leaving the loop right after the removal is required, because continuing the
                // for-each over the modified list would throw ConcurrentModificationException.
                break;
            }
        }

        if (b) {
            notifyListener();
        }
    }

    private void notifyListener() {
        if (listener != null) {
            listener.onCollectionChanged2();
        }
    }

    private static final String KEY = "PREFS_KEY_PENDING_SYNC_COLLECTION";
}
