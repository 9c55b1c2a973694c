/*
 * Turns a downloaded font zip into the id-named font file in the background, then updates the
 * TypefaceEntry on the main thread. The zip is extracted into the typeface directory and deleted.
 * An archive with exactly one entry is renamed to getFontPath(id); anything else counts as
 * failure. The returned path decides whether listeners get error or completion calls.
 */
package com.yy.only.base.utils;

import android.os.AsyncTask;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;

final class UnzipTask extends AsyncTask<String, Integer, String> {
    final FontDownloadListener request;

    UnzipTask(FontDownloadListener request) {
        this.request = request;
    }

    @Override
    protected final String doInBackground(String... params) { // zip path
        String filePath = params[0];
        // destination font name
        String destinationPath = TypefaceManager.getFontPath(request.typefaceId);

        ArrayList<String> unzippedItems = new ArrayList<>();
        // The list is filled only when the whole archive extracts, so an unzip failure leaves it
        // empty and the task reports failure. Directory entries count as items too.
        ZipUtils.unzip(filePath, StoragePaths.getTypefaceDir(), unzippedItems);

        // delete temp zip file
        StoragePaths.deleteRecursively(filePath);

        // should only be one item in zip
        if (unzippedItems.size() == 1) {
            // rename file
            File source = new File(StoragePaths.getTypefaceDir() + unzippedItems.get(0));
            File destination = new File(destinationPath);
            source.renameTo(destination);
        } else {
            // An empty result tells onPostExecute to report an error; e.g. a zip holding two files
            // ends here.
            destinationPath = "";
        }
        return destinationPath;
    }

    @Override
    protected final void onPostExecute(String result) {
        // result is a font file path
        if (TextUtils.isEmpty(result)) {
            int index = request.manager.findIndex(request.typefaceId);
            if (index != -1) {
                request.manager.allTypefaces.get(index).downloading = false;
                request.manager.allTypefaces.get(index).downloadTask = null;
                ArrayList<TypefaceProgressListener> callbackList = new ArrayList<>();
                callbackList.addAll(request.manager.allTypefaces.get(index).callbacks);
                for (TypefaceProgressListener cb : callbackList) {
                    cb.onError(request.typefaceId);
                }
                request.manager.allTypefaces.get(index).callbacks.clear();
            }

        } else {
            int index = request.manager.findIndex(request.typefaceId);

            if (index != -1) {
                final TypefaceEntry entry = request.manager.allTypefaces.get(index);
                entry.info.previewUrl = result;

                entry.downloading = false;
                entry.downloadTask = null;
                // Saving persists the new previewUrl, so the font is found at its id path after a
                // restart.
                request.manager.scheduleSave();

                entry.progress = 100;
                ArrayList<TypefaceProgressListener> callbackList = new ArrayList<>();
                callbackList.addAll(entry.callbacks);
                for (TypefaceProgressListener cb : callbackList) {
                    // Each listener first gets progress with the stored size, then completion, and
                    // only afterwards is the list cleared.
                    cb.onProgress(request.typefaceId, entry.info.sortOrder);
                    cb.onComplete(request.typefaceId);
                }
                entry.callbacks.clear();
            }
        }
    }
}
