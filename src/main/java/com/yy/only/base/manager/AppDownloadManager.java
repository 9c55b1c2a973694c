/*
 * Tracks recommended-app downloads by package name. startDownload queues a FileDownloader task
 * whose AppFileListener reports back through notifyProgress and onDownloadEnd; these update the
 * maps and sets below and notify the AppDownloadListeners. A finished download goes straight to
 * install. PackageChangeReceiver passes install and removal broadcasts to notifyPackageChanged,
 * which tells the AppProgressListeners about apps in the cached list. That list is fetched once
 * through AppListListener and then replayed by refresh.
 */
package com.yy.only.base.manager;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import com.duowan.mobile.netroid.toolbox.FileDownloader;
import com.yy.only.base.BaseApplication;
import com.yy.only.base.ad.model.AppModel;
import com.yy.only.base.download.ServerApi;
import com.yy.only.base.utils.NetroidManager;
import com.yy.only.base.utils.PackageUtils;
import com.yy.only.base.utils.StoragePaths;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Downloads and installs the recommended apps. States: 0 not downloaded, 1 paused, 2 downloaded,
 * 3 downloading, 4 failed, 5 installed.
 */
public final class AppDownloadManager {
    private static AppDownloadManager instance;
    /**
     * Stays null until init runs; the same null check guards registering the package receiver, so
     * the receiver is registered only once.
     */
    private FileDownloader downloader;
    /**
     * Holds a controller for each package that is downloading or paused; onDownloadEnd removes it.
     */
    final HashMap<String, FileDownloader.DownloadController> downloads = new HashMap<String, FileDownloader.DownloadController>();
    /**
     * Last percentage for each package; entries are kept after a download ends and reset to 0 when
     * a new download starts.
     */
    final HashMap<String, Integer> progresses = new HashMap<String, Integer>();
    /**
     * Paused packages; in the shown code this is always a subset of the keys of downloads.
     */
    final HashSet<String> paused = new HashSet<String>();
    final HashSet<String> failed = new HashSet<String>();
    final ArrayList<AppProgressListener> appListeners = new ArrayList<AppProgressListener>();
    final ArrayList<AppDownloadListener> downloadListeners = new ArrayList<AppDownloadListener>();
    /**
     * Null until the server list arrives; refresh uses the null to decide whether to fetch.
     */
    ArrayList<RecommendedAppInfo> apps;

    public static synchronized AppDownloadManager getInstance() {
        if (instance == null) {
            instance = new AppDownloadManager();
        }
        return instance;
    }

    /**
     * Listens for installs and removals of the listed apps.
     */
    public final void init() {
        if (downloader == null) {
            downloader = new FileDownloader(NetroidManager.getRequestQueue(), 2);
            IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
            filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
            // Package broadcasts carry a package: data URI, so without this scheme the filter
            // would match none of them.
            filter.addDataScheme("package");
            BaseApplication.getInstance().registerReceiver(new PackageChangeReceiver(this), filter);
        }
    }

    /**
     * The order of checks sets precedence. Installed beats everything, and paused is checked
     * before downloading because a paused package stays in downloads; a paused package is in both
     * and reports 1.
     */
    public final int getDownloadState(AppModel app) {
        String pkg = app.getPackageName();
        if (PackageUtils.isPackageInstalled(pkg)) {
            return 5;
        } else if (paused.contains(pkg)) {
            return 1;
        } else if (downloads.containsKey(pkg)) {
            return 3;
        } else if (failed.contains(pkg)) {
            return 4;
        }
        // With no state kept in memory, an apk already on disk counts as downloaded.
        return new File(StoragePaths.getApkPath(pkg)).exists() ? 2 : 0;
    }

    public final int getDownloadProgress(AppModel app) {
        Integer progress = progresses.get(app.getPackageName());
        return progress == null ? 0 : progress;
    }

    /**
     * Starts the download, or resumes it when paused.
     */
    public final void startDownload(AppModel app) {
        init();
        String pkg = app.getPackageName();
        // A retry moves the package out of the failed state.
        failed.remove(pkg);
        FileDownloader.DownloadController controller = downloads.get(pkg);
        if (controller != null) {
            // remove returns true only if the package was paused, so a running download is left
            // alone and is never queued twice.
            if (paused.remove(pkg)) {
                controller.resume();
            }
            return;
        }
        progresses.put(pkg, 0);
        downloads.put(pkg, downloader.add(StoragePaths.getApkPath(pkg), app.getAppDownloadUrl(), new AppFileListener(this, app)));
    }

    public final void pauseDownload(AppModel app) {
        // Does nothing for a package that is not downloading; the paused controller stays in
        // downloads so startDownload can resume it.
        FileDownloader.DownloadController controller = downloads.get(app.getPackageName());
        if (controller != null) {
            controller.pause();
            paused.add(app.getPackageName());
        }
    }

    final void notifyProgress(AppModel app, int progress) {
        progresses.put(app.getPackageName(), progress);
        // Iterates over a copy, so a listener may add or remove listeners inside its callback
        // without a ConcurrentModificationException.
        for (AppDownloadListener listener : new ArrayList<AppDownloadListener>(downloadListeners)) {
            listener.onDownloadProgress(app, progress);
        }
    }

    /**
     * Called when a download ends; a finished one is offered for install.
     */
    final void onDownloadEnd(AppModel app, boolean success) {
        downloads.remove(app.getPackageName());
        paused.remove(app.getPackageName());
        // A failure marks the package so getDownloadState reports 4. A success leaves the apk on
        // disk, which reports as 2 until it is installed.
        if (!success) {
            failed.add(app.getPackageName());
        }
        for (AppDownloadListener listener : new ArrayList<AppDownloadListener>(downloadListeners)) {
            if (success) {
                listener.onDownloadDismiss(app);
            } else {
                listener.onDownloadFailed(app);
            }
        }
        if (success) {
            install(app.getPackageName());
        }
    }

    final void notifyPackageChanged(String pkg, boolean added) {
        if (apps == null) {
            return;
        }
        // Only packages in the list are reported. The loop does not stop at a match, so every
        // matching entry notifies.
        for (RecommendedAppInfo info : apps) {
            if (info.appModel.getPackageName().equals(pkg)) {
                for (AppProgressListener listener : new ArrayList<AppProgressListener>(appListeners)) {
                    if (added) {
                        listener.onAppInstalled(info.appModel);
                    } else {
                        listener.onAppRemoved(info.appModel);
                    }
                }
            }
        }
    }

    private static Intent createInstallIntent(String pkg) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(StoragePaths.getApkPath(pkg))), "application/vnd.android.package-archive");
        return intent;
    }

    /**
     * Opens the installer for the downloaded apk of the package, if there is one.
     */
    public final void install(String pkg) {
        if (new File(StoragePaths.getApkPath(pkg)).exists()) {
            Intent intent = createInstallIntent(pkg);
            // Needed because the intent is started from the application context, not from an
            // activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BaseApplication.getInstance().startActivity(intent);
        }
    }

    /**
     * The request code is the app's notification id, which onActivityResult hands to cancelNotification.
     */
    public final void installApp(Activity activity, AppModel app) {
        // Masking keeps the low 16 bits, so the code is non-negative and at most 65535; a hashCode
        // of -1 gives 65535.
        activity.startActivityForResult(createInstallIntent(app.getPackageName()), app.getPackageName().hashCode() & 0xFFFF);
    }

    public final void cancelNotification(int id) {
        ((NotificationManager) BaseApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE)).cancel(id);
    }

    public static void openApp(Context context, AppModel app) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // When there is no launch intent, for example for a package that is not installed, nothing
        // is started.
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Hands the app list to the listeners, loading it from the server the first time.
     */
    public final void refresh() {
        if (apps != null) {
            for (AppProgressListener listener : new ArrayList<AppProgressListener>(appListeners)) {
                listener.onAppListChanged(apps);
            }
        } else {
            // AppListListener stores the list and calls refresh again, which then takes the branch
            // above. Each call made before the response arrives starts another request.
            ServerApi.getAppList(new AppListListener(this));
        }
    }

    public final void addListener(AppProgressListener listener) {
        // Adding the same listener twice has no effect; the same holds for the download-listener
        // overload.
        if (!appListeners.contains(listener)) {
            appListeners.add(listener);
        }
    }

    public final void removeListener(AppProgressListener listener) {
        appListeners.remove(listener);
    }

    public final void addListener(AppDownloadListener listener) {
        if (!downloadListeners.contains(listener)) {
            downloadListeners.add(listener);
        }
    }

    public final void removeListener(AppDownloadListener listener) {
        downloadListeners.remove(listener);
    }
}
