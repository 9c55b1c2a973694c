/*
 * Picasso Target that shows the ad image in the given ImageView and drives the activity's loading
 * view. onPrepareLoad shows the loading view when a load starts, and either outcome callback hides
 * it again. Picasso holds targets weakly, so the caller must keep a strong reference to this
 * object until a callback fires.
 */
package com.yy.only.base.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.yy.only.base.R;

final class AdImageTarget implements Target {
    final AdActivity activity;
    final ImageView imageView;

    AdImageTarget(AdActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public final void onBitmapLoaded(Bitmap image, Picasso.LoadedFrom from) {
        // FIT_XY stretches the loaded bitmap to fill the view, ignoring its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageBitmap(image);
        activity.loadingView.setVisibility(View.GONE);
    }

    // load failed
    @Override
    public final void onBitmapFailed(Drawable errorDrawable) {
        // CENTER shows the error drawable at its own size instead of stretching it.
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        imageView.setImageResource(R.drawable.loading_error);
        activity.loadingView.setVisibility(View.GONE);
    }

    // load started
    @Override
    public final void onPrepareLoad(Drawable placeHolderDrawable) {
        activity.loadingView.setVisibility(View.VISIBLE);
    }
}
