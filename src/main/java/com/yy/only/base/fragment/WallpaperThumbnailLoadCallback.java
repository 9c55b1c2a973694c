/*
 * Runs once a pager page's picture has loaded. It stops that page's loading spinner and fills the
 * page's blur_image view with a blurred copy of the picture.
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

final class WallpaperThumbnailLoadCallback implements BitmapCallback {
	final WallpaperViewPagerFragment fragment;
	final LockLoadingView progressView;
	final FitScaleImageView imageView;
	final ViewGroup container;

	WallpaperThumbnailLoadCallback(WallpaperViewPagerFragment fragment, LockLoadingView progressView,
			FitScaleImageView imageView, ViewGroup container) {
		this.fragment = fragment;
		this.progressView = progressView;
		this.imageView = imageView;
		this.container = container;
	}

	@Override
	public final void onBitmapLoaded(Bitmap bitmap) {
		progressView.stopLoading();
		// Reads the bitmap back from the image view instead of using the argument, so the view
		// must already hold a BitmapDrawable; otherwise the cast throws.
		final Bitmap largeBitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
		final Bitmap blurBitmap = ImageUtil.blurBitmap(BaseApplication.getInstance().getBaseContext(), largeBitmap, 4);
		// container is this page's view, so the lookup finds this page's blur view and not another
		// page's.
		ImageView blurImageView = (ImageView) container.findViewById(R.id.blur_image);
		blurImageView.setImageBitmap(blurBitmap);
	}
}
