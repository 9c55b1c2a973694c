/*
 * When the thumbnail finishes loading, this stops the loading animation and fills the container's
 * blur_image view with a blurred copy. The bitmap it blurs is taken from the image view's
 * drawable, not from the callback's argument.
 */
package com.yy.only.base.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.yy.only.base.BaseApplication;
import com.yy.only.base.R;
import com.yy.only.base.utils.BitmapCallback;
import com.yy.only.base.utils.ImageUtil;
import com.yy.only.base.view.FitScaleImageView;
import com.yy.only.base.view.LockLoadingView;

final class ThumbnailLoadCallback
  implements BitmapCallback
{
    final LockLoadingView loadingView;
    final FitScaleImageView imageView;
    final ViewGroup container;
    final ThemeViewPagerFragment fragment;

    ThumbnailLoadCallback(ThemeViewPagerFragment fragment, LockLoadingView loadingView, FitScaleImageView imageView, ViewGroup container)
    {
        this.fragment = fragment;
        this.loadingView = loadingView;
        this.imageView = imageView;
        this.container = container;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap)
    {
        loadingView.stopLoading();
        // The image view must already hold a BitmapDrawable here: any other drawable fails the
        // cast, and a null drawable throws NullPointerException.
        Bitmap thumbnail = ((BitmapDrawable)imageView.getDrawable()).getBitmap();
        Bitmap blurred = ImageUtil.blurBitmap(BaseApplication.getInstance().getBaseContext(), thumbnail, 4);
        ((ImageView)container.findViewById(R.id.blur_image)).setImageBitmap(blurred);
    }
}
