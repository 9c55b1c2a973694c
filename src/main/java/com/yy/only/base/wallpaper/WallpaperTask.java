/*
 * Runs a wallpaper preparation job. start shows a non-cancelable loading dialog and picks the
 * desktop or the named-wallpaper step by whether a name is set. The step runs on the IO scheduler,
 * and a WallpaperSubscriber receives its result on the main thread. The fields are package-private
 * state that those step and subscriber classes read and write.
 */
package com.yy.only.base.wallpaper;

import android.content.Context;
import android.text.TextUtils;

import com.yy.only.base.diy.DiyStage;
import com.yy.only.base.view.LockLoadingDialog;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class WallpaperTask {

    String wallpaperName;
    String wallpaperPath;
    Context context;
    DiyStage builder;
    WallpaperCallback listener;

    LockLoadingDialog dialog;

    public WallpaperTask(Context context) {
        this.context = context;
        dialog = new LockLoadingDialog(this.context);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

    }

    public final void setWallpaperName(String name) {
        this.wallpaperName = name;
    }

    public final String getWallpaperName() {
        return wallpaperName;
    }

    public final void start() {
        dialog.show();
        // A null or empty name selects the default desktop wallpaper, whose step then sets the
        // name itself.
        if (TextUtils.isEmpty(wallpaperName)) {
            runTask(new DesktopWallpaperCall(this));
        } else {
            runTask(new WallpaperCall(this));
        }
    }

    private void runTask(Observable.OnSubscribe<Boolean> task) {
        Observable.create(task)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WallpaperSubscriber(this));
    }

    /**
     * Read only when the result arrives; a null listener means success and failure go unreported.
     */
    public final void setListener(WallpaperCallback listener) {
        this.listener = listener;
    }
}
