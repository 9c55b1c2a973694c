/*
 * Each start with an AppModel loads the app's icon through Picasso into an AppIconTarget,
 * registers this service with AppDownloadManager, starts the download and posts a progress
 * notification at 0. Progress callbacks update one notification per package, while failure and
 * dismissal cancel it. The packages set tracks the active downloads. When the last one is
 * dismissed or fails, the service removes its listener and stops.
 */
package com.yy.only.base.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.squareup.picasso.Picasso;
import com.yy.only.base.R;
import com.yy.only.base.ad.model.AppModel;
import com.yy.only.base.manager.AppDownloadListener;
import com.yy.only.base.manager.AppDownloadManager;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Downloads an advertised app through AppDownloadManager and shows the progress as a notification
 * with the app's icon.
 */
public class DownloadService extends Service implements AppDownloadListener {
    /**
     * Icons are looked up by package name each time a progress notification is built; a missing
     * entry gives a notification without a large icon.
     */
    final HashMap<String, Bitmap> iconCache = new HashMap<String, Bitmap>();
    /**
     * Picasso holds targets only weakly, so this set keeps each target reachable until its load
     * finishes.
     */
    final HashSet<AppIconTarget> pendingTargets = new HashSet<AppIconTarget>();
    private final HashSet<String> packages = new HashSet<String>();

    public static void startDownload(Context context, AppModel model) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra("KEY_APP_MODEL", model);
        context.startService(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A restart with a null intent, or an intent without a model, takes the else branch.
        AppModel model = intent == null ? null : (AppModel) intent.getSerializableExtra("KEY_APP_MODEL");
        if (model != null) {
            AppIconTarget target = new AppIconTarget(this, model);
            pendingTargets.add(target);
            Picasso.with(this).load(model.getAppIconUrl()).into(target);
            AppDownloadManager.getInstance().addListener(this);
            AppDownloadManager.getInstance().startDownload(model);
            packages.add(model.getPackageName());
            // The package is added before this call because onDownloadProgress ignores any package
            // not in the set.
            onDownloadProgress(model, 0);
        } else if (packages.isEmpty()) {
            // The service stops only when no download is active; otherwise it keeps running.
            stopSelf();
        }
        return START_NOT_STICKY;
    }

    private static int notificationId(AppModel app) {
        // The mask keeps the low 16 bits, so ids range from 0 to 65535. For example, a hash of
        // 0x12345678 gives 0x5678, which is 22136.
        return app.getPackageName().hashCode() & 0xFFFF;
    }

    @Override
    public final void onDownloadProgress(AppModel app, int progress) {
        // Progress for a package that was never started here, or was already dismissed, is
        // ignored.
        if (!packages.contains(app.getPackageName())) {
            return;
        }
        // Progress is treated as a percentage out of 100, and marking the notification ongoing
        // stops the user from swiping it away while the download runs.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.appicon_48)
                .setLargeIcon(iconCache.get(app.getPackageName()))
                .setContentTitle(app.getAppName())
                .setProgress(100, progress, false)
                .setOngoing(true);
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(notificationId(app), builder.build());
    }

    @Override
    public final void onDownloadFailed(AppModel app) {
        onDownloadDismiss(app);
    }

    @Override
    public final void onDownloadDismiss(AppModel app) {
        // remove returns false for an unknown package, so a repeated dismissal or failure does
        // nothing.
        if (!packages.remove(app.getPackageName())) {
            return;
        }
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(notificationId(app));
        if (packages.isEmpty()) {
            AppDownloadManager.getInstance().removeListener(this);
            stopSelf();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
