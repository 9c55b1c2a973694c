/*
 * Applies the tapped shimmer choice to the lock element: position 0 clears the shimmer, and any
 * other position decodes the matching lucid shade and sets it together with its palette index.
 */
package com.yy.only.base.activity.editionflow;

import android.graphics.BitmapFactory;
import android.view.View;

import com.yy.only.base.view.hlistview.widget.HListItemClickListener;
import com.yy.only.base.wallpaper.ColorPalettes;

final class ShimmerClickListener implements HListItemClickListener {
	final ShimmerTabFactory owner;

	ShimmerClickListener(ShimmerTabFactory owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(View view, int index) {
		if (index == 0) {
			owner.owner.element.clearShimmer();
		} else {
			// index - 1 skips the "none" slot; for example, item 3 uses lucidShadeIds[2] and
			// passes 2.
			owner.owner.element.setShimmerImage(
					BitmapFactory.decodeResource(owner.owner.host.getActivity().getResources(), ColorPalettes.lucidShadeIds[index - 1]),
					index - 1);
		}
	}
}
