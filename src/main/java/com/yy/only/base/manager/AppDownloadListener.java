/*
 * Download events from AppDownloadManager. Only progress must be implemented; failure and
 * dismissal default to doing nothing.
 */
package com.yy.only.base.manager;

import com.yy.only.base.ad.model.AppModel;

public interface AppDownloadListener {
    void onDownloadProgress(AppModel appModel, int progress);

    default void onDownloadFailed(AppModel appModel) {
    }

    /**
     * The download ended, finished or discarded.
     */
    default void onDownloadDismiss(AppModel appModel) {
    }
}
