/*
 * Relays package install and removal broadcasts to AppDownloadManager.notifyPackageChanged.
 */
package com.yy.only.base.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class PackageChangeReceiver extends BroadcastReceiver {
    final AppDownloadManager manager;

    PackageChangeReceiver(AppDownloadManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Broadcasts without data are skipped. For package:com.example.app the scheme-specific
        // part is com.example.app, and any action other than ACTION_PACKAGE_ADDED counts as a
        // removal.
        if (intent.getData() != null) {
            manager.notifyPackageChanged(intent.getData().getSchemeSpecificPart(),
                    Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction()));
        }
    }
}
