/*
 * Writes the manager's app and third-party infos as one TypefaceIndex JSON under the preference
 * key that loadIndex reads.
 */
package com.yy.only.base.utils;

import com.google.gson.Gson;
import com.yy.only.base.storage.PreferenceUtils;

// saves the typeface index to preferences; run by a delayed handler
final class TypefaceSaveTask implements Runnable {

    final TypefaceManager manager;

    TypefaceSaveTask(TypefaceManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        Gson gson = new Gson();
        TypefaceIndex index = new TypefaceIndex();
        // Each array follows the order of its list. The info objects are read when the task runs,
        // so changes made during the 2000 ms delay are included.
        index.appInfos = new ItemInfo[manager.appTypefaces.size()];
        for (int i = 0; i < manager.appTypefaces.size(); i++) {
            index.appInfos[i] = manager.appTypefaces.get(i).info;
        }
        // save third party
        index.thirdPartyInfos = new ItemInfo[manager.thirdPartyTypefaces.size()];
        for (int i = 0; i < manager.thirdPartyTypefaces.size(); i++) {
            index.thirdPartyInfos[i] = manager.thirdPartyTypefaces.get(i).info;
        }

        String json = gson.toJson(index, TypefaceIndex.class);
        PreferenceUtils.putString("PREFS_KEY_TYPEFACE_INDEXER_JSON", json);
        // Resetting the flag last lets the next scheduleSave post a new save.
        manager.saveScheduled = false;
    }
}
