package com.yy.only.base.manager;

import android.support.v4.util.Pair;

import com.google.gson.Gson;
import com.yy.only.base.diy.element.lock.LockBaseElement;
import com.yy.only.base.utils.BitmapLoader;
import com.yy.only.base.utils.BitmapSaveQueue;
import com.yy.only.base.utils.DiskResourceStorage;
import com.yy.only.base.utils.DiyNavigator;
import com.yy.only.base.utils.StoragePaths;
import com.yy.only.diy.model.ElementModel;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.HashSet;

/**
 * The lock elements the user designed, one json per element type and style, with their bitmaps in
 * the element type's local directory.
 */
public final class ElementRepository {
    private static ElementRepository instance;

    public static synchronized ElementRepository getInstance() {
        if (instance == null) {
            instance = new ElementRepository();
        }
        return instance;
    }

    /**
     * Hands back the stored model with a loader over its directory; both are null when none is stored.
     */
    public final void loadElement(int elementType, int styleType, ResultCallback callback) {
        String dir = DiyNavigator.getElementModelName(elementType);
        ElementModel model = null;
        try {
            // The json sits in the element type's directory and is named by style. A missing or
            // unreadable file leaves model null instead of throwing.
            FileReader reader = new FileReader(new File(dir + StoragePaths.getModelJsonName(styleType)));
            model = new Gson().fromJson(reader, DiyNavigator.getElementModelClass(elementType));
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The loader is only built when a model was read, so callers check the model before they
        // use its bitmaps.
        callback.onResult(new Pair<ElementModel, BitmapLoader>(model, model == null ? null : new BitmapLoader(dir)));
    }

    /**
     * Writes the element's bitmaps and json and hands back the saved model (null on failure).
     */
    public final void saveElement(int elementType, int styleType, LockBaseElement element, ResultCallback callback) {
        String dir = DiyNavigator.getElementModelName(elementType);
        ElementModel model = null;
        try {
            // The directory has to exist before the bitmaps and the json are written into it.
            new File(dir).mkdirs();
            BitmapSaveQueue queue = new BitmapSaveQueue(new DiskResourceStorage(dir));
            model = (ElementModel) element.save(queue, new HashSet<Integer>());
            // The bitmaps are flushed before the json is written. Any exception here or below
            // drops the model, so the callback gets null.
            queue.flushAll();
            FileWriter writer = new FileWriter(new File(dir + StoragePaths.getModelJsonName(styleType)));
            writer.write(new Gson().toJson(model));
            writer.close();
        } catch (Exception e) {
            e.printStackTrace();
            // A save that fails midway still reports null, even though some bitmaps or the json
            // may already be on disk.
            model = null;
        }
        callback.onResult(model);
    }
}
