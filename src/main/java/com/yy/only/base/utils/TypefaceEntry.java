/*
 * Mutable per-font state shared by TypefaceManager, FontDownloadListener and UnzipTask: the stored
 * info, the active download controller, a pause flag, the progress percentage and the waiting
 * listeners.
 */
package com.yy.only.base.utils;

import java.util.ArrayList;

// holds typeface info and download callbacks
public final class TypefaceEntry {
    
    final TypefaceManager manager;
    public ItemInfo info;
    public com.duowan.mobile.netroid.toolbox.FileDownloader.DownloadController downloadTask;
    public boolean downloading;
    public boolean paused;
    public int progress;
    public ArrayList<TypefaceProgressListener> callbacks;
    
    public TypefaceEntry(TypefaceManager manager) {
        this.manager = manager;
        this.info = new ItemInfo();
        this.downloading = false;
        this.callbacks = new ArrayList<>();
    }
}
