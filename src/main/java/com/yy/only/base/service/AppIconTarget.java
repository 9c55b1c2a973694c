package com.yy.only.base.service;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso$LoadedFrom;
import com.squareup.picasso.be;
import com.yy.only.base.ad.model.AppModel;

final class AppIconTarget implements be {

    final DownloadService service;
    final AppModel model;

    AppIconTarget(DownloadService service, AppModel model) {
        this.service = service;
        this.model = model;
    }

    @Override
    public final void a(Bitmap bitmap, Picasso$LoadedFrom loadedFrom) {
        service.iconCache.put(model.getPackageName(), bitmap);
        service.pendingTargets.remove(this);
    }

    @Override
    public final void a(Drawable drawable) {
        // ignore
    }

    @Override
    public final void a() {
        service.pendingTargets.remove(this);
    }

}
