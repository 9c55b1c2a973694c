/*
 * Picasso callback for one app's icon load: a loaded bitmap is cached in the download service
 * under the app's package name, and either outcome drops this target from the service's pending
 * set.
 */
package com.yy.only.base.service;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.yy.only.base.ad.model.AppModel;

final class AppIconTarget implements Target {

    final DownloadService service;
    final AppModel model;

    AppIconTarget(DownloadService service, AppModel model) {
        this.service = service;
        this.model = model;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
        service.iconCache.put(model.getPackageName(), bitmap);
        service.pendingTargets.remove(this);
    }

    @Override
    public final void onPrepareLoad(Drawable drawable) {
        // ignore
    }

    @Override
    public final void onBitmapFailed(Drawable drawable) {
        // A failed load is removed too, so a finished load does not stay in the pending set.
        service.pendingTargets.remove(this);
    }

}
