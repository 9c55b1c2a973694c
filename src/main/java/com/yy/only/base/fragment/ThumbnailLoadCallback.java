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

/**
 * Once the full image is loaded, stops the spinner and fills the background with a blurred copy.
 */
final class ThumbnailLoadCallback
  implements BitmapCallback
{
    final LockLoadingView loadingView;
    final FitScaleImageView imageView;
    final ViewGroup container;
    final ThemeViewPagerFragment fragment;

    ThumbnailLoadCallback(ThemeViewPagerFragment paramThemeViewPagerFragment, LockLoadingView paramLockLoadingView, FitScaleImageView paramFitScaleImageView, ViewGroup paramViewGroup)
    {
        fragment = paramThemeViewPagerFragment;
        loadingView = paramLockLoadingView;
        imageView = paramFitScaleImageView;
        container = paramViewGroup;
    }

    @Override
    public final void onBitmapLoaded(Bitmap paramBitmap)
    {
        loadingView.stopLoading();
        // The bitmap is read from the image view rather than the callback argument; this cast
        // throws unless the view holds a BitmapDrawable.
        Bitmap bitmap2 = ((BitmapDrawable)imageView.getDrawable()).getBitmap();
        Bitmap bitmap3 = ImageUtil.blurBitmap(BaseApplication.getInstance().getBaseContext(), bitmap2, 4);
        ((ImageView)container.findViewById(R.id.blur_image)).setImageBitmap(bitmap3);
    }
}
