/*
 * Transparent drawable that reports a fixed 70 by 38 intrinsic size, so an ImageView given it can
 * size itself before the real image arrives.
 */
package com.yy.only.base.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

final class PlaceholderDrawable extends ColorDrawable {
	final DiscoveryCategoryActivity activity;

	PlaceholderDrawable(final DiscoveryCategoryActivity activity) {
		super(Color.TRANSPARENT);
		this.activity = activity;
	}

	@Override
	public final int getIntrinsicHeight() {
		return 38;
	}

	@Override
	public final int getIntrinsicWidth() {
		return 70;
	}
}
