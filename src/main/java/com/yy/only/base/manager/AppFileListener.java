/*
 * Netroid listener for one app download that relays its progress and its outcome to
 * AppDownloadManager.
 */
package com.yy.only.base.manager;

import com.duowan.mobile.netroid.Listener;
import com.duowan.mobile.netroid.NetroidError;
import com.yy.only.base.ad.model.AppModel;

final class AppFileListener extends Listener<Void> {
    final AppDownloadManager manager;
    final AppModel app;

    AppFileListener(AppDownloadManager manager, AppModel app) {
        this.manager = manager;
        this.app = app;
    }

    @Override
    public final void onProgressChange(long fileSize, long downloadedSize) {
        // Computes the percentage in long arithmetic before the cast. 500 of 2000 bytes gives 25,
        // and an unknown size of 0 or less reports 0 instead of dividing by zero.
        manager.notifyProgress(app, fileSize > 0 ? (int) (downloadedSize * 100 / fileSize) : 0);
    }

    @Override
    public final void onSuccess(Void response) {
        manager.onDownloadEnd(app, true);
    }

    @Override
    public final void onError(NetroidError error) {
        manager.onDownloadEnd(app, false);
    }
}
