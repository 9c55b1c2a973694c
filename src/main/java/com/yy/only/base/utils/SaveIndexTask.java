/*
 * Writes the manager's live lists, seqs and total counts as one JSON document under the preference
 * key that loadIndex reads first. It then clears saveScheduled so the next scheduleSave call posts
 * a fresh save.
 */
package com.yy.only.base.utils;

import com.google.gson.Gson;
import com.yy.only.base.storage.PreferenceUtils;

final class SaveIndexTask implements Runnable {
    final StickyManager manager;

    SaveIndexTask(StickyManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        Gson gson = new Gson();
        StickyIndexData data = new StickyIndexData();
        data.models = manager.stickyLists;
        data.seqs = manager.seqs;
        data.totalCounts = manager.totalCounts;
        String dataJson = gson.toJson(data, StickyIndexData.class);
        PreferenceUtils.putString("PREFS_KEY_STICKY_INDEXER_JSON", dataJson);
        manager.saveScheduled = false;
    }
}
