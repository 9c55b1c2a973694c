/*
 * Feeds one load's result into its NetworkImageView.
 */
package com.yy.only.base.view;

import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.toolbox.ImageLoader;

/**
 * Shows the loaded bitmap, or the failure image when the load fails.
 */
final class NetworkImageListener implements ImageLoader.ImageListener {
	final NetworkImageView view;

	NetworkImageListener(NetworkImageView view) {
		this.view = view;
	}

	@Override
	public final void onSuccess(ImageLoader.ImageContainer response, boolean isImmediate) {
		// A null bitmap leaves the current image as it is.
		if (response.getBitmap() != null) {
			view.setImageBitmap(response.getBitmap());
		}
	}

	@Override
	public final void onError(NetroidError error) {
		// Zero means no failure image was set, since resource ids are never 0.
		if (view.failureImageResId != 0) {
			view.setImageResource(view.failureImageResId);
		}
	}
}
