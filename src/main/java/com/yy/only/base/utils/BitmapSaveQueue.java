/*
 * Collects bitmaps that need writing, keyed by the Bitmap object itself, and hands each one to a
 * BitmapStorage when flushAll runs. The first enqueue of a bitmap wins: later calls with the same
 * bitmap return the first path and drop their own path and flags. flushAll does not empty the
 * queue, so a second flush passes the same tasks to storage again. getPendingPaths copies the
 * paths in HashMap iteration order, which is unspecified.
 */
package com.yy.only.base.utils;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map.Entry;
import java.util.Set;

public final class BitmapSaveQueue {
    private HashMap<Bitmap, SaveTask> pending;
    private BitmapStorage storage;

    public BitmapSaveQueue(BitmapStorage storage) {
        pending = new HashMap<>();
        this.storage = storage;
    }

    /**
     * Shorthand that always marks the task as one to save, so DiskResourceStorage will write it.
     */
    public final String enqueueSave(Bitmap bitmap, String path, boolean keepOriginal) {
        return enqueueSaveTask(bitmap, path, keepOriginal, true);
    }

    public final String enqueueSaveTask(Bitmap bitmap, String path, boolean keepOriginal,
                                        boolean global) {
        String result;
        // A null bitmap or an empty path queues nothing and returns an empty string.
        if (bitmap == null || TextUtils.isEmpty(path)) {
            return "";
        }
        if (pending.containsKey(bitmap)) {
            result = pending.get(bitmap).path;
        } else {
            SaveTask saveTask = new SaveTask();
            saveTask.path = path;
            // keepOriginal is stored as compress and global as shouldSave; flushAll passes them on
            // as needCompress and shouldSave.
            saveTask.compress = keepOriginal;
            saveTask.shouldSave = global;
            pending.put(bitmap, saveTask);
            result = saveTask.path;
        }
        return result;
    }

    public final void flushAll() {
        Set<Entry<Bitmap, SaveTask>> set = pending.entrySet();
        for (Entry<Bitmap, SaveTask> entry : set) {
            Bitmap bitmap = entry.getKey();
            SaveTask saveTask = entry.getValue();
            storage.save(saveTask.path, bitmap, saveTask.compress, saveTask.shouldSave);
        }
    }

    public final ArrayList<String> getPendingPaths() {
        ArrayList<String> paths = new ArrayList<>();
        Collection<SaveTask> saveTasks = pending.values();
        for (SaveTask saveTask : saveTasks) {
            paths.add(saveTask.path);
        }
        return paths;
    }
}
