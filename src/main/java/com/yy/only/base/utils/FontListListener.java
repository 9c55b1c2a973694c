/*
 * Applies the server's font list to TypefaceManager and releases the callbacks waiting on that
 * request. A non-empty list replaces the app entries, keeps the stored paths of ids already known,
 * and rebuilds the merged list. An empty list leaves everything unchanged. onFinish closes the
 * ready gate until markReady and runs each queued fetch callback.
 */
package com.yy.only.base.utils;

import android.util.Log;

import com.duowan.mobile.netroid.Listener;
import com.duowan.mobile.netroid.NetroidError;
import com.yy.only.base.download.ServerApi;
import com.yy.only.diy.model.FontModel;

import java.util.ArrayList;

import org.json.JSONObject;

final class FontListListener extends Listener {

    final TypefaceManager manager;

    FontListListener(TypefaceManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onSuccess(Object response) {
        ArrayList<FontModel> modelList = ServerApi.parseFonts((JSONObject) response);
        ArrayList<TypefaceEntry> newEntries = new ArrayList<>();
        if (!modelList.isEmpty()) {
            manager.appTypefaces.clear();
            for (FontModel fontModel : modelList) {
                TypefaceEntry entry = new TypefaceEntry(manager);
                entry.info.itemType = fontModel.getId();
                entry.info.name = fontModel.getName();
                // checksum receives the thumbnail URL, which loadThumbnail uses as its image key.
                // sortOrder receives the size, which getFileSize returns.
                entry.info.checksum = fontModel.getThumbUrl();
                entry.info.downloadUrl = fontModel.getDownloadUrl();
                entry.info.sortOrder = fontModel.getSize();
                entry.info.previewUrl = TypefaceManager.getFontPath(entry.info.itemType);

                // allTypefaces still holds the old entries at this point, so a known id keeps its
                // stored paths; e.g. a font already extracted to the directory followed by "42"
                // stays available. New entries start without controllers or listeners.
                for (TypefaceEntry te : manager.allTypefaces) {
                    if (te.info.itemType == entry.info.itemType) {
                        entry.info.localPath = te.info.localPath;
                        entry.info.previewUrl = te.info.previewUrl;
                        break;
                    }
                }

                newEntries.add(entry);
            }
            manager.appTypefaces.addAll(newEntries);
            manager.rebuildMergedList();
        }
    }

    @Override
    public final void onError(NetroidError error) {
        String msg = (error == null) ? "" : "" + error.getMessage();
        Log.i("typeface manager", msg);
    }

    @Override
    public final void onFinish() {
        manager.ready = false;
        Log.i("typeface manager", "update list finish");
        for (TypefaceFetchCallback cb : manager.pendingCallbacks) {
            cb.onFinished();
        }
        manager.pendingCallbacks.clear();
    }
}
