/*
 * Keeps the process-wide list of downloadable fonts, persists it, and turns font ids into files
 * and Typeface objects. On construction it restores the saved index from preferences or an older
 * format, moves files to id-based paths and builds allTypefaces: app entries first, then
 * third-party entries whose ids are not already present. fetchFontList refreshes the app entries
 * through FontListListener. requestDownload starts a download, and FontDownloadListener and
 * UnzipTask later update the shared TypefaceEntry and its callbacks. List replacements end in
 * rebuildMergedList, which notifies listeners and schedules a delayed save that TypefaceSaveTask
 * performs.
 */
package com.yy.only.base.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.yy.only.base.download.ServerApi;
import com.yy.only.base.storage.PreferenceUtils;

import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Locale;

public final class TypefaceManager {
    private static TypefaceManager instance;

    /**
     * A no-argument Handler binds to the looper of the thread that constructs the manager, so
     * delayed saves and not-ready fetch callbacks run on that thread.
     */
    private Handler handler = new Handler();

    /**
     * Parallel to FONT_INDEX_IDS: the file at position i belongs to the id at the same position,
     * and migrateFiles renames it to getFontPath of that id.
     */
    private static final String[] FONT_FILE_NAMES = {"hua_kang_wa_wa_jian_w5.ttf", "complete_in_him.ttf", "helvetica_neue.ttf"};
    private static final int[] FONT_INDEX_IDS = {-3, -2, -1};

    /**
     * Entries from the server list or the restored index. FontListListener replaces them all at
     * once.
     */
    ArrayList<TypefaceEntry> appTypefaces;
    ArrayList<TypefaceEntry> thirdPartyTypefaces;
    /**
     * Derived list rebuilt by rebuildMergedList. Positions from findIndex and getTypefaceId refer
     * to this list.
     */
    ArrayList<TypefaceEntry> allTypefaces;
    /**
     * Gate for fetchFontList: while true a request is sent. FontListListener.onFinish sets it
     * false, and only markReady sets it true again.
     */
    boolean ready = true;

    private ArrayList<TypefaceChangeListener> listeners;
    /**
     * Callbacks waiting for a list request. FontListListener.onFinish calls them and clears the
     * list.
     */
    ArrayList<TypefaceFetchCallback> pendingCallbacks;

    private LruCache<Integer, Typeface> typefaceCache;

    private Context context;

    private ImageLoader thumbnailLoader;

    /**
     * The first call builds the manager and loads the index. Later calls return that same manager
     * whatever context they pass.
     */
    public static TypefaceManager getInstance(Context context) {
        if (instance == null) {
            instance = new TypefaceManager(context);
        }
        return instance;
    }

    private TypefaceManager(Context context) {
        // Only the application context is kept, so a passed Activity is not held.
        this.context = context.getApplicationContext();
        this.appTypefaces = new ArrayList<>();
        this.thirdPartyTypefaces = new ArrayList<>();
        this.allTypefaces = new ArrayList<>();
        this.listeners = new ArrayList<>();
        this.pendingCallbacks = new ArrayList<>();
        // Capacity 2, so loading a third distinct id in getTypeface evicts the least recently used
        // typeface.
        this.typefaceCache = new LruCache<>(2);
        this.thumbnailLoader = new ImageLoader();

        // Runs after all lists exist because loadIndex fills them and calls rebuildMergedList. The
        // listener list is still empty here, so nobody is notified.
        loadIndex();
    }

    public final void addListener(TypefaceChangeListener listener) {
        this.listeners.add(listener);
    }

    public final void removeListener(TypefaceChangeListener listener) {
        this.listeners.remove(listener);
    }

    /**
     * Creates the third_party and fallback folders under the typeface directory. mkdirs does
     * nothing for folders that already exist.
     */
    public static void ensureDirectories() {
        new File(StoragePaths.getTypefaceDir() + "/third_party/").mkdirs();
        new File(getFallbackDir()).mkdirs();
    }

    /**
     * Restores entries in priority order: the current JSON key in preferences, else the legacy
     * index file (deleted after reading), else the legacy "typeface" preferences (cleared after
     * reading). Both legacy branches end with scheduleSave, so the next start finds the current
     * key and takes the JSON branch. Afterwards files are migrated, the merged list is built and
     * outdated thumbnails are removed.
     */
    private void loadIndex() {
        Gson gson = new Gson();
        String prefName = "PREFS_KEY_TYPEFACE_INDEXER_JSON";
        String json = PreferenceUtils.getString(prefName, "");
        if (TextUtils.isEmpty(json)) {
            // check old typeface index file format
            File oldFile = new File(StoragePaths.getTypefaceDir() + "index");
            if (oldFile.exists()) {
                loadFromFile(oldFile);
                oldFile.delete();
            } else {
                String oldTag = "KEY_SERIALIZED_JSON";
                loadFromPrefs(oldTag, appTypefaces); // old json in preferences
                // clean typeface shared preferences file
                SharedPreferences preferences = context.getSharedPreferences("typeface", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.clear();
                editor.commit();
            }
            scheduleSave(); // updating and saving new format
        } else {
            try {
                // Gson maps the JSON keys named by TypefaceIndex's annotations. Null elements in
                // either array are skipped, and a parse failure leaves both lists empty.
                TypefaceIndex index = gson.fromJson(json, TypefaceIndex.class);
                if (index != null) {
                    if (index.appInfos != null) {
                        for (ItemInfo info : index.appInfos) {
                            if (info != null) {
                                TypefaceEntry entry = new TypefaceEntry(this);
                                entry.info = info;
                                appTypefaces.add(entry);
                            }
                        }
                    }
                    if (index.thirdPartyInfos != null) {
                        for (ItemInfo info : index.thirdPartyInfos) {
                            if (info != null) {
                                TypefaceEntry entry = new TypefaceEntry(this);
                                entry.info = info;
                                thirdPartyTypefaces.add(entry);
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                // ignore a malformed index
            }
        }

        // Migration runs before merging, so the previewUrl of each app entry already points at
        // getFontPath when allTypefaces is built.
        migrateFiles();
        rebuildMergedList();

        // clean old thumbnails
        int thumbnailVersion = 2;
        // When the stored thumbnail version differs from 2 (it reads 0 on first run), each listed
        // entry's thumb_<id> file is deleted and 2 is stored. This cleanup therefore runs once per
        // version change.
        int version = PreferenceUtils.getInt("PREFS_KEY_TYPEFACE_THUMBNAIL_VERSION", 0);
        if (version != thumbnailVersion) {
            for (TypefaceEntry entry : allTypefaces) {
                File file = new File(getThumbPath(entry.info.itemType));
                if (file.exists()) {
                    file.delete();
                }
            }
            PreferenceUtils.putInt("PREFS_KEY_TYPEFACE_THUMBNAIL_VERSION", thumbnailVersion);
        }
    }

    /**
     * Moves font files into id-named paths: the three built-in fonts from their named files, and
     * each app entry from its stored previewUrl. A move happens only when the target is missing
     * and the source exists, so an existing id file is not overwritten, and any move schedules a
     * save. Each app entry's previewUrl is then set to getFontPath(id) even if no file moved.
     */
    private void migrateFiles() {
        boolean scheduleSave = false;
        // There are 3 built-in fonts with the IDs -3, -2, -1.
        // Move them from their named files to the ID-based paths.
        for (int i = 0; i < FONT_INDEX_IDS.length; i++) {
            int key = FONT_INDEX_IDS[i];
            String oldPath = StoragePaths.getTypefaceDir() + FONT_FILE_NAMES[i];
            String newPath = getFontPath(key);
            // E.g. i = 0 pairs id -3 with the first file name, so its target is the typeface
            // directory followed by "-3".
            if (!TextUtils.isEmpty(oldPath) && oldPath.compareTo(newPath) != 0) {
                File source = new File(oldPath);
                File dest = new File(newPath);
                if (!dest.exists() && source.exists()) {
                    source.renameTo(dest);
                    scheduleSave = true;
                }
            }
        }
        for (TypefaceEntry entry : appTypefaces) {
            int id = entry.info.itemType;
            String oldPath = entry.info.previewUrl;
            String newPath = getFontPath(id);
            if (!TextUtils.isEmpty(oldPath) && oldPath.compareTo(newPath) != 0) {
                File source = new File(oldPath);
                File dest = new File(newPath);
                if (!dest.exists() && source.exists()) {
                    source.renameTo(dest);
                    scheduleSave = true;
                }
            }
            entry.info.previewUrl = newPath;
        }
        if (scheduleSave) {
            scheduleSave();
        }
    }

    /**
     * Reads the legacy "typeface" preferences into toList. If key holds nothing, each preference
     * whose key parses as an int is taken as an id, with its value as one ItemInfo JSON; keys that
     * are not numbers are skipped through NumberFormatException. Otherwise the value at key is
     * read as an ItemInfo array, with null elements dropped.
     */
    private void loadFromPrefs(String key, ArrayList<TypefaceEntry> toList) {
        Gson gson = new Gson();
        SharedPreferences sharedPref = context.getSharedPreferences("typeface", Context.MODE_PRIVATE);
        String json = sharedPref.getString(key, "");
        if (TextUtils.isEmpty(json)) {
            // old style
            for (String k : sharedPref.getAll().keySet()) {
                TypefaceEntry entry = new TypefaceEntry(this);
                try {
                    int id = Integer.parseInt(k);
                    String i = sharedPref.getString(k, "");
                    ItemInfo info = gson.fromJson(i, ItemInfo.class);
                    info.itemType = id;
                    entry.info = info;
                    toList.add(entry);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // new style
            ItemInfo[] items = gson.fromJson(json, ItemInfo[].class);
            if (items != null) {
                for (ItemInfo info : items) {
                    if (info != null) {
                        TypefaceEntry entry = new TypefaceEntry(this);
                        entry.info = info;
                        toList.add(entry);
                    }
                }
            }
        }
    }

    /**
     * Same mapping as the JSON branch of loadIndex, but read from a file; any exception is
     * swallowed.
     */
    private void loadFromFile(File file) {
        Gson gson = new Gson();
        try {
            TypefaceIndex index = (TypefaceIndex) gson.fromJson(new JsonReader(new FileReader(file)), TypefaceIndex.class);
            if (index != null) {
                if (index.appInfos != null) {
                    for (ItemInfo info : index.appInfos) {
                        if (info != null) {
                            TypefaceEntry entry = new TypefaceEntry(this);
                            entry.info = info;
                            appTypefaces.add(entry);
                        }
                    }
                }
                if (index.thirdPartyInfos != null) {
                    for (ItemInfo info : index.thirdPartyInfos) {
                        if (info != null) {
                            TypefaceEntry entry = new TypefaceEntry(this);
                            entry.info = info;
                            thirdPartyTypefaces.add(entry);
                        }
                    }
                }
            }
        } catch (Exception ex) {
            // ignore an unreadable index file
        }
    }

    /**
     * True from the moment scheduleSave posts a TypefaceSaveTask until that task finishes.
     */
    boolean saveScheduled = false;

    /**
     * Coalesces writes: the first call posts a save 2000 ms later, and calls made before it runs
     * do nothing. E.g. three list changes within one second produce one write that reflects all
     * three.
     */
    final void scheduleSave() {
        if (!saveScheduled) {
            saveScheduled = true;
            handler.postDelayed(new TypefaceSaveTask(this), 2000);
        }
    }

    /**
     * Refills allTypefaces from appTypefaces, then adds each third-party entry whose itemType is
     * not yet in the list. Added third-party entries are checked too, so duplicates among them
     * also collapse to the first. Example: app ids {5, 7} and third-party {7, 9} give {5, 7, 9},
     * with 7 taken from the app list. It then schedules a save and calls each listener's
     * onListChanged.
     */
    final void rebuildMergedList() {
        allTypefaces.clear();
        allTypefaces.addAll(appTypefaces);
        // append third party typefaces that are not listed yet
        for (TypefaceEntry entry : thirdPartyTypefaces) {
            boolean add = true;
            for (TypefaceEntry existing : allTypefaces) {
                if (existing.info.itemType == entry.info.itemType) {
                    add = false;
                    break;
                }
            }
            if (add) {
                allTypefaces.add(entry);
            }
        }

        scheduleSave();
        for (TypefaceChangeListener listener : listeners) {
            listener.onListChanged();
        }
    }

    public final int getCount() {
        return allTypefaces.size();
    }

    /**
     * Out-of-range positions return 0, the id that isAvailable always accepts and for which
     * getTypeface returns null.
     */
    public final int getTypefaceId(int index) {
        if (index >= 0 && index < allTypefaces.size()) {
            return allTypefaces.get(index).info.itemType;
        }
        return 0;
    }

    /**
     * Linear search returning the position of the first entry with that itemType, or -1. Positions
     * change whenever rebuildMergedList runs.
     */
    final int findIndex(int id) {
        for (int i = 0; i < allTypefaces.size(); i++) {
            if (allTypefaces.get(i).info.itemType == id) {
                return i;
            }
        }
        return -1;
    }

    /**
     * A position counts as ready only if its previewUrl is non-empty and a file exists there.
     */
    private boolean isFileReady(int index) {
        boolean isReady = false;
        if (index >= 0 && index < allTypefaces.size()) {
            String path = allTypefaces.get(index).info.previewUrl;
            if (!TextUtils.isEmpty(path)) {
                isReady = new File(path).exists();
            }
        }
        return isReady;
    }

    /**
     * Id 0 is always available. A listed id with an existing file is available. A listed id whose
     * file is missing, or an unlisted id, is then checked at getFallbackPath. Example: id 42
     * listed but its file gone gives true only if the fallback file "42" exists.
     */
    public final boolean isAvailable(int typefaceId) {
        if (typefaceId == 0) {
            return true;
        }
        for (int i = 0; i < allTypefaces.size(); i++) {
            if (allTypefaces.get(i).info.itemType == typefaceId) {
                if (isFileReady(i)) {
                    return true;
                } else {
                    // font is listed but its file is missing
                    break;
                }
            }
        }

        // check if font file is at fallback location
        String path = getFallbackPath(typefaceId);
        return (new File(path).exists());
    }

    /**
     * Reports whether a download controller is attached, not the downloading flag. The controller
     * is cleared on error, after unzipping, and by cancelDownload.
     */
    public final boolean isDownloading(int typefaceId) {
        int index = findIndex(typefaceId);
        if (index >= 0 && index < allTypefaces.size()) {
            return (allTypefaces.get(index).downloadTask != null);
        }
        return false;
    }

    /**
     * paused counts only while a controller exists, so a finished or failed download never reports
     * paused.
     */
    public final boolean isPaused(int typefaceId) {
        int index = findIndex(typefaceId);
        if (index >= 0 && index < allTypefaces.size()) {
            if (isDownloading(typefaceId)) {
                return allTypefaces.get(index).paused;
            }
        }
        return false;
    }

    /**
     * Pause and resume both do nothing when no controller is attached; the paused flag records the
     * last call.
     */
    public final void pauseDownload(int typeface) {
        int index = findIndex(typeface);
        if (index >= 0 && index < allTypefaces.size()) {
            if (allTypefaces.get(index).downloadTask != null) {
                allTypefaces.get(index).downloadTask.pause();
                allTypefaces.get(index).paused = true;
            }
        }
    }

    /**
     * Discards the controller and drops the waiting listeners without calling their onError.
     */
    public final void cancelDownload(int typeface) {
        int index = findIndex(typeface);
        if (index >= 0 && index < allTypefaces.size()) {
            if (allTypefaces.get(index).downloadTask != null) {
                allTypefaces.get(index).downloadTask.discard();
                allTypefaces.get(index).downloadTask = null;
                allTypefaces.get(index).callbacks.clear();
            }
        }
    }

    /**
     * Returns info.sortOrder, which FontListListener fills from the server model's size, or 0 for
     * an unlisted id.
     */
    public final int getFileSize(int typeface) {
        int index = findIndex(typeface);
        if (index >= 0 && index < allTypefaces.size()) {
            return allTypefaces.get(index).info.sortOrder;
        }
        return 0;
    }

    public final void resumeDownload(int typeface) {
        int index = findIndex(typeface);
        if (index >= 0 && index < allTypefaces.size()) {
            if (allTypefaces.get(index).downloadTask != null) {
                allTypefaces.get(index).downloadTask.resume();
                allTypefaces.get(index).paused = false;
            }
        }
    }

    public final int getProgress(int typeface) {
        int index = findIndex(typeface);
        if (index >= 0 && index < allTypefaces.size()) {
            return allTypefaces.get(index).progress;
        }
        return 0;
    }

    /**
     * Plain concatenation of the typeface directory and the id; e.g. id 42 gives the directory
     * followed by "42". UnzipTask renames extracted fonts to this path.
     */
    public static String getFontPath(int fontId) {
        return StoragePaths.getTypefaceDir() + fontId;
    }

    /**
     * Only ids of 2000000 and up are copied. The copy is made only when no fallback file exists
     * yet and the id is listed with a non-empty previewUrl. isAvailable and getTypeface both check
     * this fallback path.
     */
    public final void copyToFallback(int fontId) {

        if (fontId >= 2000000) {
            String destinationPath = getFallbackPath(fontId);

            if (!new File(destinationPath).exists()) {
                // if the font does not exists, get the path

                int index = findIndex(fontId);
                if (index != -1) {
                    String path = allTypefaces.get(index).info.previewUrl;
                    if (!path.isEmpty()) {
                        FileCopier.copyFile(path, destinationPath);
                    }
                }
            }
        }
    }

    /**
     * When ready, it queues the callback, sends one list request for index 0 and count 100 in the
     * current API language, and returns that request. FontListListener.onFinish later sets ready
     * false and calls and clears every queued callback, so each call made while ready sends its
     * own request and the first to finish runs all queued callbacks. When not ready, the callback
     * is posted to the handler and null is returned.
     */
    public final com.duowan.mobile.netroid.request.JsonObjectRequest fetchFontList(TypefaceFetchCallback callback) {

        if (ready) {
            if (callback != null) {
                pendingCallbacks.add(callback);
            }

            int index = 0;
            int count = 100;
            FontListListener listener = new FontListListener(this);
            String format = "%s?index=%d&count=%d&all=%d&lang=%s&version=%s";
            String version = "1.4.3";
            String url = String.format(Locale.US, format, "http://api.themestore.example/font/getFontList.do", index, count, 1,
                    ServerApi.getApiLang(), version);
            com.duowan.mobile.netroid.request.JsonObjectRequest request = new com.duowan.mobile.netroid.request.JsonObjectRequest(url, listener);

            request.setForceUpdate(true);
            NetroidManager.getRequestQueue().add(request);
            return request;
        } else {
            handler.post(new TypefaceCallbackRunnable(this, callback));
        }
        return null;
    }

    /**
     * Reopens fetchFontList after FontListListener.onFinish closed it.
     */
    public final void markReady() {
        ready = true;
    }

    /**
     * thumb_<id> files are the cache path loadThumbnail uses when an entry has no checksum, and
     * they are what loadIndex deletes on a thumbnail version change.
     */
    private static String getThumbPath(int id) {
        return StoragePaths.getTypefaceDir() + "thumb_" + id;
    }

    private static String getFallbackDir() {
        return StoragePaths.getTypefaceDir() + "/fallback/";
    }

    private static String getFallbackPath(int id) {
        return getFallbackDir() + id;
    }

    /**
     * For an unlisted id, or one with no downloadUrl, it returns null without calling back. If the
     * file is already there, it calls onComplete at once and also returns null. Otherwise the
     * callback joins the entry's list; if a controller already exists it is returned, so one
     * download serves all callers. A new download is saved in the typeface directory under the
     * URL's last path segment, e.g. ".../font/123.zip" becomes the directory followed by
     * "123.zip".
     */
    public final com.duowan.mobile.netroid.toolbox.FileDownloader.DownloadController requestDownload(int typefaceId, TypefaceProgressListener callback) {
        int index = findIndex(typefaceId);
        if (index >= 0 && index < allTypefaces.size()) {
            if (isFileReady(index)) {
                callback.onComplete(typefaceId);
            } else {
                if (allTypefaces.get(index).info.downloadUrl == null) {
                    return null;
                }
                allTypefaces.get(index).callbacks.add(callback);

                if (allTypefaces.get(index).downloadTask != null) {
                    return allTypefaces.get(index).downloadTask;
                }

                TypefaceEntry entry = allTypefaces.get(index);

                int id = entry.info.itemType;
                Uri uri = Uri.parse(entry.info.downloadUrl);
                String lastPathSeg = uri.getLastPathSegment();

                String localPath = StoragePaths.getTypefaceDir() + lastPathSeg;

                entry.downloading = true;
                FontDownloadListener listener = new FontDownloadListener(this, id, localPath);
                entry.downloadTask = NetroidManager.loadSmallImage(localPath, entry.info.downloadUrl, listener);
                return allTypefaces.get(index).downloadTask;
            }
        }
        return null;
    }

    /**
     * The key is the entry's checksum, which FontListListener fills with the thumbnail URL, and
     * the cache file is named from its hashCode. With no checksum, both the key and the cache path
     * become thumb_<id>. Unlisted ids load nothing.
     */
    public final void loadThumbnail(int typefaceId, ImageView view) {
        int index = findIndex(typefaceId);
        if (index >= 0 && index < allTypefaces.size()) {
            String key = allTypefaces.get(index).info.checksum;

            String cachePath = TextUtils.isEmpty(key) ? getThumbPath(typefaceId) : StoragePaths.getTypefaceDir() + "thumbnail_"
                    + key.hashCode();

            if (TextUtils.isEmpty(key)) {
                key = cachePath;
            }
            thumbnailLoader.displayImage(view, key, cachePath);
        }
    }

    /**
     * Looks in order at the LRU cache, the previewUrl of listed entries with that id,
     * getFontPath(id), then the fallback path, and caches the first typeface that loads. Id 0, or
     * a font found nowhere, gives null.
     */
    public final Typeface getTypeface(int typefaceId) {
        if (typefaceId == 0) {
            return null;
        }

        Typeface tf = typefaceCache.get(typefaceId);
        if (tf == null) {
            for (int i = 0; i < this.allTypefaces.size(); i++) {
                if (typefaceId == this.allTypefaces.get(i).info.itemType) {
                    try {
                        // Typeface.createFromFile throws a RuntimeException when the file cannot
                        // be read, so a missing file moves the search on to the next entry and
                        // then to the path lookups.
                        tf = Typeface.createFromFile(this.allTypefaces.get(i).info.previewUrl);
                        typefaceCache.put(typefaceId, tf);
                        return tf;
                    } catch (RuntimeException e) {
                        // file does not exist
                    }
                }
            }

            // font file is not in the list
            // try to find the font at the file location anyway
            try {
                tf = Typeface.createFromFile(getFontPath(typefaceId));
                if (tf != null) {
                    typefaceCache.put(typefaceId, tf);
                    return tf;
                }
            } catch (Exception ex) {

            }
            // typeface is at fallback location
            try {
                tf = Typeface.createFromFile(getFallbackPath(typefaceId));
                if (tf != null) {
                    typefaceCache.put(typefaceId, tf);
                }
            } catch (Exception ex) {
                tf = null;
            }
        }

        return tf;
    }
}
