/*
 * Receives progress and completion of one font download for TypefaceManager, keyed by typeface id.
 * Success hands the downloaded zip to UnzipTask, while progress and errors update the shared
 * TypefaceEntry found through findIndex and notify its listeners.
 */
package com.yy.only.base.utils;

import com.duowan.mobile.netroid.Listener;
import com.duowan.mobile.netroid.NetroidError;

import java.util.ArrayList;

final class FontDownloadListener extends Listener {
    final TypefaceManager manager;

    final int typefaceId;

    final String filePath;

    FontDownloadListener(TypefaceManager manager, int typefaceId, String filePath) {
        this.manager = manager;
        this.typefaceId = typefaceId;
        this.filePath = filePath;
    }

    @Override
    public final void onSuccess(Object response) {
        UnzipTask unzipTask = new UnzipTask(this);
        unzipTask.execute(filePath);
    }

    @Override
    public final void onProgressChange(long fileSize, long downloadedSize) {
        int index = manager.findIndex(typefaceId);

        if (index != -1) {
            // Progress is capped at 95 so that 100 is reached only after UnzipTask finishes; e.g.
            // 300 of 1000 bytes gives 30. A fileSize of 0 yields Infinity or NaN, which become 95
            // or 0 after the cast and cap.
            float percent = downloadedSize / (float) fileSize;
            int progress = (int) (percent * 100);
            if (progress >= 95) {
                progress = 95;
            }
            manager.allTypefaces.get(index).progress = progress;
            // Iterates over a copy so listeners may add or remove themselves during the call
            // without breaking the loop.
            ArrayList<TypefaceProgressListener> callbackList = new ArrayList<>();
            callbackList.addAll(manager.allTypefaces.get(index).callbacks);
            for (TypefaceProgressListener cb : callbackList) {
                cb.onProgress(typefaceId, (int) fileSize);
            }
        }
    }

    @Override
    public final void onError(NetroidError error) {
        int index = manager.findIndex(typefaceId);
        if (index != -1) {
            // Clearing the controller and listeners lets the next requestDownload start a fresh
            // download instead of joining this failed one.
            manager.allTypefaces.get(index).downloading = false;
            manager.allTypefaces.get(index).downloadTask = null;
            ArrayList<TypefaceProgressListener> callbacks = new ArrayList<>();
            callbacks.addAll(manager.allTypefaces.get(index).callbacks);
            for (TypefaceProgressListener cb : callbacks) {
                cb.onError(typefaceId);
            }
            manager.allTypefaces.get(index).callbacks.clear();
        }
    }
}
