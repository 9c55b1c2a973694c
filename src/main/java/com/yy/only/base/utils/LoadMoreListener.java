/*
 * Handles the JSON page that StickyManager.loadMore requests for one category. It parses the
 * models, updates the category's total count and appends models whose ids are not yet present. If
 * anything was added, it schedules a save and notifies the live listeners. An empty page clears
 * the category's loaded flag, so later loadMore calls skip the network. The completion callback
 * runs from onFinish.
 */
package com.yy.only.base.utils;

import android.util.Log;

import com.duowan.mobile.netroid.NetroidError;
import com.yy.only.base.download.ServerApi;
import com.yy.only.diy.model.StickyModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONObject;

final class LoadMoreListener extends com.duowan.mobile.netroid.Listener {
    final StickyManager manager;
    final int category;
    final DoneCallback callback;

    LoadMoreListener(StickyManager manager, int category, DoneCallback callback) {
        this.manager = manager;
        this.category = category;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object obj) {
        JSONObject json = (JSONObject) obj;
        LongRef totalCount = new LongRef<>(0);
        ArrayList<StickyModel> models = ServerApi.parseStickies(json, totalCount);
        // The stored total never drops below what is already held: with 120 local items and a
        // server total of 100, it stays 120.
        manager.totalCounts[category] = Math.max(manager.stickyLists[category].size(), ((Integer) totalCount.value).intValue());
        if (!models.isEmpty()) {
            Log.d("StickyManager", "load more success for cat " + category + " " + models.size() + " items");
            boolean changed = false;
            // Duplicates are matched by id with a linear scan of the current list, so a page that
            // overlaps earlier results adds only the ids not seen yet.
            for (StickyModel nm : models) {
                boolean contains = false;
                for (StickyModel sm : manager.stickyLists[category]) {
                    if (nm.getId() == sm.getId()) {
                        contains = true;
                        break;
                    }
                }

                if (!contains) {
                    manager.stickyLists[category].add(nm);
                    changed = true;
                }
            }

            if (changed) {
                manager.scheduleSave();
                // Listeners are notified from a copy of the list, so a listener that adds or
                // removes listeners during its callback does not disturb this iteration.
                ArrayList<WeakReference<StickyListener>> readonly = new ArrayList<>();
                readonly.addAll(manager.listeners);

                for (WeakReference<StickyListener> ref : readonly) {
                    if (ref.get() != null) {
                        ref.get().onModelsChanged(category, manager.stickyLists[category]);
                    }
                }
            }
        } else {
            // an empty page means there is nothing more to load
            manager.loadedFlags[category] = false;
        }

    }

    @Override
    public final void onError(NetroidError error) {
        super.onError(error);
    }

    @Override
    public final void onFinish() {
        if (callback != null) {
            callback.onComplete();
        }

    }
}
