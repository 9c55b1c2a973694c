/*
 * Picasso target for a list item. The placeholder is shown and remembered before loading. The
 * loaded bitmap then replaces it, wrapped in a FadeInBitmapDrawable that fades over that
 * placeholder. A failure leaves the current drawable in place.
 */
package com.yy.only.base.view;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso.LoadedFrom;
import com.squareup.picasso.Target;

final class ThemeImageCallback implements Target {
	final ListItemView itemView;

	ThemeImageCallback(ListItemView itemView) {
		this.itemView = itemView;
	}

	@Override
	public final void onPrepareLoad(Drawable drawable) {
		itemView.selectedDrawable = drawable;
		itemView.setImageDrawable(drawable);
	}

	@Override
	public final void onBitmapLoaded(Bitmap bitmap, LoadedFrom from) {
		itemView.setImageDrawable(new FadeInBitmapDrawable(itemView, bitmap, itemView.selectedDrawable, from));
	}

	@Override
	public final void onBitmapFailed(Drawable errorDrawable) {
	}
}
