/*
 * Keeps five per-category catalogues (cute, cartoon, stretch, tile, lol), each a list of
 * StickyModel with a seq and a server-reported total. Construction renames cached files from the
 * old flat naming, then restores the index from a preference key, an older index file or legacy
 * preference keys. loadMore fetches pages of 50 through LoadMoreListener, which merges results,
 * calls scheduleSave and notifies weakly held listeners. scheduleSave posts a single SaveIndexTask
 * after a three-second delay. showImage and getImagePath map a category and position to the
 * model's image URL and to its file under the category directory.
 */
package com.yy.only.base.utils;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.yy.only.base.download.ServerApi;
import com.yy.only.base.storage.PreferenceUtils;
import com.yy.only.diy.model.StickyModel;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Locale;

public final class StickyManager {
    private static StickyManager instance;
    /**
     * new Handler() binds to the Looper of the constructing thread, so the first getInstance call
     * must run on a thread that has one; every posted save and callback runs on that thread.
     */
    private Handler handler = new Handler();
    /**
     * A position in this array becomes the built-in id that migrateCacheFiles uses for that item.
     */
    private static final String[] stickerCutePaths = new String[]{
            "sticky/cute/sticker (27).png",
            "sticky/cute/sticker (28).png",
            "sticky/cute/sticker (35).png",
            "sticky/cute/sticker (36).png",
            "sticky/cute/sticker (38).png",
            "sticky/cute/sticker (40).png",
            "sticky/cute/sticker (43).png",
            "sticky/cute/sticker (50).png",
            "sticky/cute/sticker (65).png",
            "sticky/cute/sticker (66).png",
            "sticky/cute/sticker (84).png",
            "sticky/cute/sticker (101).png"
    };
    private static final String[] stickerCartoonPaths = new String[]{
            "sticky/cartoon/sticker_cartoon (1).png",
            "sticky/cartoon/sticker_cartoon (7).png",
            "sticky/cartoon/sticker_cartoon (11).png",
            "sticky/cartoon/sticker_cartoon (18).png",
            "sticky/cartoon/sticker_cartoon (19).png",
            "sticky/cartoon/sticker_cartoon (21).png",
            "sticky/cartoon/sticker_cartoon (22).png",
            "sticky/cartoon/sticker_cartoon (26).png",
            "sticky/cartoon/sticker_cartoon (28).png",
            "sticky/cartoon/sticker_cartoon (31).png",
            "sticky/cartoon/sticker_cartoon (35).png"
    };
    public static final String[] stretchBackgroundPaths = new String[]{
            "background/stretch_ (1).jpg",
            "background/stretch_ (2).jpg",
            "background/stretch_ (3).jpg",
            "background/stretch_ (4).jpg",
            "background/stretch_ (5).jpg",
            "background/stretch_ (6).jpg",
            "background/stretch_ (7).jpg",
            "background/stretch_ (8).jpg"
    };
    public static final String[] tileBackgroundPaths = new String[]{
            "background/tile_  (1).jpg",
            "background/tile_  (2).jpg",
            "background/tile_  (3).jpg",
            "background/tile_  (4).jpg",
            "background/tile_  (5).jpg",
            "background/tile_  (6).jpg",
            "background/tile_  (7).jpg",
            "background/tile_  (8).jpg",
            "background/tile_  (9).jpg",
            "background/tile_  (10).jpg",
            "background/tile_  (11).jpg",
            "background/tile_  (12).jpg",
            "background/tile_  (13).jpg",
            "background/tile_  (14).jpg",
            "background/tile_  (15).jpg",
            "background/tile_  (16).jpg",
            "background/tile_  (17).jpg",
            "background/tile_  (18).jpg",
            "background/tile_  (19).jpg",
            "background/tile_  (20).jpg",
            "background/tile_  (21).jpg",
            "background/tile_  (22).jpg"
    };
    /**
     * Each position here is the category index shared by all per-category arrays, and each name is
     * also the category's directory name; the fifth entry has no bundled asset list.
     */
    private static final String[] categoryNames = new String[]{
            "cute",
            "cartoon",
            "stretch",
            "tile",
            "lol"
    };

    /**
     * Parallel per-category arrays of length 5, indexed like categoryNames.
     */
    ArrayList<StickyModel>[] stickyLists = new ArrayList[5];
    long[] seqs = new long[5];
    /**
     * True while more pages may exist for the category; LoadMoreListener clears it on an empty
     * page, and nothing here sets it back after initialize.
     */
    boolean[] loadedFlags = new boolean[5];
    int[] totalCounts = new int[5];
    ArrayList<WeakReference<StickyListener>> listeners = new ArrayList();
    /**
     * Set while a SaveIndexTask is pending, so repeated changes within the three-second window
     * share one write.
     */
    boolean saveScheduled = false;
    private ImageLoader imageLoader;

    /**
     * Created on the first call; later calls return the same instance.
     */
    public static StickyManager getInstance() {
        if (instance == null) {
            instance = new StickyManager();
        }

        return instance;
    }

    private StickyManager() {
        initialize();
    }

    private void initialize() {
        imageLoader = new ImageLoader();
        // Thumbnails are a fifth of the screen width on each side, for example 216×216 on a screen
        // 1080 pixels wide.
        int dim = ScreenUtils.getScreenWidth() / 5;
        imageLoader.setImageSize(dim, dim);

        // These defaults remain wherever nothing is restored: empty lists, seq -1, count 0, and
        // every category allowed to load more.
        for (int i = 0; i < stickyLists.length; ++i) {
            loadedFlags[i] = true;
            seqs[i] = -1;
            stickyLists[i] = new ArrayList<>();
            totalCounts[i] = 0;
        }

        // The lists must already exist here, because loadIndex clears and refills them in place
        // rather than replacing them.
        migrateCacheFiles();
        loadIndex();
    }

    /**
     * Moves cached files of bundled items from the old flat name into the per-category directory,
     * and never overwrites a file that already exists at the new name.
     */
    private static void migrateCacheFiles() {
        int cat;
        for (cat = 0; cat < categoryNames.length; ++cat) {
            String[] assetFiles = null;
            switch (cat) {
                case 0:
                    assetFiles = stickerCutePaths;
                    break;
                case 1:
                    assetFiles = stickerCartoonPaths;
                    break;
                case 2:
                    assetFiles = stretchBackgroundPaths;
                    break;
                case 3:
                    assetFiles = tileBackgroundPaths;
                    break;
            }

            if (assetFiles != null) {
                for (int i = 0; i < assetFiles.length; i++) {
                    // built-in items use negative ids
                    int id = -(cat * 10000 + i);
                    // For category 1, position 3, the id is -10003, and the file moves from
                    // "<stickyDir>1___-10003" to "<stickyDir>cartoon/-10003".
                    String oldFileName = getOldFilePath(cat, id);
                    String newFileName = getFilePath(cat, id);
                    File oldFile = new File(oldFileName);
                    File newFile = new File(newFileName);
                    if (oldFile.exists() && !newFile.exists()) {
                        oldFile.renameTo(newFile);
                    }
                }
            }
        }
    }

    public static void ensureDirectories() {
        // the "lol" category gets no directory
        for (int i = 0; i < 4; ++i) {
            // mkdirs also creates any missing parent directories and leaves existing ones as they
            // are.
            File dir = new File(getCategoryDir(i));
            dir.mkdirs();
        }
    }

    /**
     * Legacy restore from three separate preference keys. A missing or empty list entry leaves
     * that slot's default list. Seqs and total counts fall back to 0 for each slot that is absent
     * or beyond the stored array.
     */
    private void loadFromPrefs() {
        Gson gson = new Gson();
        String listsJson = PreferenceUtils.getString("STICKY_MODELS_KEY", "");
        ArrayList<StickyModel>[] loadedLists = null;
        if (!TextUtils.isEmpty(listsJson)) {
            loadedLists = gson.fromJson(listsJson, new StickyModelArrayToken(this).getType());
        }

        for (int i = 0; i < stickyLists.length; ++i) {
            if (loadedLists != null && i < loadedLists.length && loadedLists[i] != null) {
                stickyLists[i].clear();
                stickyLists[i].addAll(loadedLists[i]);
            }
        }

        listsJson = PreferenceUtils.getString("STICKY_MODELS_SEQS_KEY", "");
        // Gson returns null for an empty string, so a missing key reaches the zero fallback below.
        long[] loadedSeqs = gson.fromJson(listsJson, long[].class);

        for (int i = 0; i < seqs.length; ++i) {
            if (loadedSeqs == null || i >= loadedSeqs.length) {
                seqs[i] = 0;
            } else {
                seqs[i] = loadedSeqs[i];
            }
        }

        listsJson = PreferenceUtils.getString("STICKY_MODELS_TOTALCOUNTS_KEY", "");
        int[] loadedCounts = gson.fromJson(listsJson, int[].class);

        for (int i = 0; i < totalCounts.length; ++i) {
            if (loadedCounts == null || i >= loadedCounts.length) {
                totalCounts[i] = 0;
            } else {
                totalCounts[i] = loadedCounts[i];
            }
        }

    }

    /**
     * Restores from the older on-disk index, which has the same StickyIndexData shape. A missing
     * file or malformed JSON is swallowed and the defaults stay. Slots beyond the stored arrays
     * also keep their defaults.
     */
    private void loadFromFile(File file) {
        Gson gson = new Gson();

        try {
            JsonReader reader = new JsonReader(new FileReader(file));
            StickyIndexData data = gson.fromJson(reader, StickyIndexData.class);
            if (data != null) {
                if (data.models != null) {
                    for (int i = 0; i < stickyLists.length; ++i) {
                        if (i < data.models.length && data.models[i] != null) {
                            stickyLists[i].clear();
                            stickyLists[i].addAll(data.models[i]);
                        }
                    }
                }

                if (data.seqs != null) {
                    for (int i = 0; i < seqs.length; ++i) {
                        if (i < data.seqs.length) {
                            seqs[i] = data.seqs[i];
                        }
                    }
                }

                if (data.totalCounts != null) {
                    for (int i = 0; i < totalCounts.length; ++i) {
                        if (i < data.totalCounts.length) {
                            totalCounts[i] = data.totalCounts[i];
                        }
                    }
                }
            }
        } catch (FileNotFoundException | JsonSyntaxException e) {
        }

    }

    /**
     * Sources are tried in order: the JSON preference key; otherwise the old "index" file, deleted
     * after reading; otherwise the legacy keys, removed after reading. Both migration paths call
     * scheduleSave, so the data is rewritten under the new key three seconds later.
     */
    private void loadIndex() {
        String json = PreferenceUtils.getString("PREFS_KEY_STICKY_INDEXER_JSON", "");
        if (TextUtils.isEmpty(json)) {
            // migrate from the index file or the old preference keys
            File file = new File(StoragePaths.getStickyDir() + "index");
            if (!file.exists()) {
                this.loadFromPrefs();
                PreferenceUtils.remove("STICKY_MODELS_KEY");
                PreferenceUtils.remove("STICKY_MODELS_SEQS_KEY");
                PreferenceUtils.remove("STICKY_MODELS_TOTALCOUNTS_KEY");
            } else {
                this.loadFromFile(file);
                file.delete();
            }

            this.scheduleSave();
        } else {
            Gson gson = new Gson();

            // Malformed JSON leaves the defaults from initialize; null entries and slots beyond
            // the stored arrays keep their defaults too.
            try {
                StickyIndexData data = gson.fromJson(json, StickyIndexData.class);
                if (data != null) {
                    if (data.models != null) {
                        for (int i = 0; i < stickyLists.length; ++i) {
                            if (i < data.models.length && data.models[i] != null) {
                                stickyLists[i].clear();
                                stickyLists[i].addAll(data.models[i]);
                            }
                        }
                    }

                    if (data.seqs != null) {
                        for (int i = 0; i < seqs.length; ++i) {
                            if (i < data.seqs.length) {
                                seqs[i] = data.seqs[i];
                            }
                        }
                    }

                    if (data.totalCounts != null) {
                        for (int i = 0; i < totalCounts.length; ++i) {
                            if (i < data.totalCounts.length) {
                                totalCounts[i] = data.totalCounts[i];
                            }
                        }
                    }
                }
            } catch (JsonSyntaxException e) {
            }

        }
    }

    /**
     * Debounced: the first call posts the save 3000 ms later, and calls made while it is pending
     * do nothing, because SaveIndexTask resets the flag only after writing.
     */
    final void scheduleSave() {
        if (!saveScheduled) {
            saveScheduled = true;
            handler.postDelayed(new SaveIndexTask(this), 3000L);
        }
    }

    /**
     * An out-of-range category returns 0 instead of throwing.
     */
    public final int getTotalCount(int catIndex) {
        return catIndex >= 0 && catIndex < totalCounts.length ? totalCounts[catIndex] : 0;
    }

    /**
     * catIndex must be 0–4; any other value throws from the array access. When the category is
     * exhausted, the callback is still posted to the handler, so callers get it asynchronously on
     * both paths.
     */
    public final void loadMore(int catIndex, DoneCallback onDone) {
        if (!loadedFlags[catIndex]) {
            handler.post(new CallbackRunnable(this, onDone, catIndex));
        } else {
            Log.d("StickyManager", "load more, cat index: " + catIndex);
            // Categories 0–3 send their own index as the server type; category 4 sends -1.
            int type = -1;
            switch (catIndex) {
                case 0:
                    type = 0;
                    break;
                case 1:
                    type = 1;
                    break;
                case 2:
                    type = 2;
                    break;
                case 3:
                    type = 3;
            }

            // The request offset is the number of models already held: with 120 cute items, the
            // request asks for index=120, count=50.
            int index = stickyLists[catIndex].size();
            int count = 50;
            LoadMoreListener listener = new LoadMoreListener(this, catIndex, onDone);
            String url = String.format(Locale.US, "%s?type=%d&index=%d&count=%d&all=%d&lang=%s", "http://api.sample-app.example/sticker/getStickerList.do", type, index, count, 1, ServerApi.getApiLang());
            com.duowan.mobile.netroid.request.JsonObjectRequest req = new com.duowan.mobile.netroid.request.JsonObjectRequest(url, listener);
            req.setForceUpdate(true);
            NetroidManager.getRequestQueue().add(req);
        }

    }

    /**
     * First drops references whose listener has been collected, then adds the listener unless that
     * same instance is already registered; passing null only does the cleanup. Listeners are held
     * weakly, so a caller must keep its own strong reference to keep receiving notifications.
     */
    public final void addListener(StickyListener listener) {
        ArrayList<WeakReference<StickyListener>> toClean = new ArrayList();

        for (WeakReference<StickyListener> ref : listeners) {
            if (ref.get() == null) {
                toClean.add(ref);
            }
        }

        for (WeakReference<StickyListener> ref : toClean) {
            listeners.remove(ref);
        }

        if (listener != null) {
            for (WeakReference<StickyListener> ref : listeners) {
                if (ref.get() == listener) {
                    return;
                }
            }

            listeners.add(new WeakReference(listener));
        }

    }

    /**
     * Matches with equals and removes only the first match; cleared references are skipped rather
     * than removed.
     */
    public final void removeListener(StickyListener listener) {
        WeakReference<StickyListener> hit = null;

        for (WeakReference<StickyListener> listenerWeakReference : listeners) {
            if (listenerWeakReference != null && listenerWeakReference.get() != null && listenerWeakReference.get().equals(listener)) {
                hit = listenerWeakReference;
                break;
            }
        }
        if (hit != null) {
            listeners.remove(hit);
        }
    }

    /**
     * Returns "" for an out-of-range category or position. Otherwise the path is the category
     * directory plus the model id: a model with id 812 in category 2 maps to
     * "<stickyDir>stretch/812".
     */
    public final String getImagePath(int catIndex, int index) {
        String path = "";
        if (catIndex >= 0 && catIndex < stickyLists.length) {
            if (index >= 0 && index < stickyLists[catIndex].size()) {
                StickyModel model = stickyLists[catIndex].get(index);
                int id = model.getId();
                path = getFilePath(catIndex, id);
            }
        }

        return path;
    }

    private static String getCategoryDir(int catIndex) {
        return StoragePaths.getStickyDir() + categoryNames[catIndex] + "/";
    }

    private static String getFilePath(int catIndex, int id) {
        return getCategoryDir(catIndex) + id;
    }

    private static String getOldFilePath(int catIndex, int id) {
        // Old flat layout "<stickyDir><cat>___<id>"; an out-of-range category gives "".
        return catIndex >= 0 && catIndex < categoryNames.length ? StoragePaths.getStickyDir() + catIndex + "___" + id : "";
    }

    /**
     * Uses the model's image URL and falls back to the local path when that URL is empty; both are
     * passed to the loader together with a ThumbnailCallback. Out-of-range positions leave both
     * values empty.
     */
    public final void showImage(int catIndex, int index, ImageView imageView) {
        String imgUrl = "";
        if (catIndex >= 0 && catIndex < stickyLists.length) {
            if (index >= 0 && index < stickyLists[catIndex].size()) {
                StickyModel model = stickyLists[catIndex].get(index);
                imgUrl = model.getImageUrl();
            }
        }

        String path = getImagePath(catIndex, index);
        if (TextUtils.isEmpty(imgUrl)) {
            imgUrl = path;
        }

        // Clearing the bitmap first keeps a reused view from showing its previous image while the
        // load is pending.
        imageView.setImageBitmap(null);
        imageLoader.displayImageWithCallback(imageView, null, imgUrl, path, new ThumbnailCallback(this, catIndex, imageView));
    }

    /**
     * Returns the live list, not a copy, so a caller's changes affect what is later saved and
     * shown; returns null for an out-of-range category.
     */
    public final ArrayList<StickyModel> getModels(int catIndex) {
        return catIndex >= 0 && catIndex < stickyLists.length ? stickyLists[catIndex] : null;
    }
}
