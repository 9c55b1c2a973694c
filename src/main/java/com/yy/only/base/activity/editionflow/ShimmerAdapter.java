/*
 * Feeds the shimmer picker's horizontal list. Position 0 is a fixed "no shimmer" icon, and each
 * following position shows a shade image decoded from palette resources. ShimmerClickListener
 * likewise treats position 0 as clearing and offsets the other positions by one.
 */
package com.yy.only.base.activity.editionflow;

import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.yy.only.base.R;
import com.yy.only.base.utils.ScreenUtils;
import com.yy.only.base.view.hlistview.widget.AbsHListView;
import com.yy.only.base.wallpaper.ColorPalettes;

final class ShimmerAdapter extends BaseAdapter {
	final ShimmerTabFactory owner;

	ShimmerAdapter(ShimmerTabFactory owner) {
		this.owner = owner;
	}

	@Override
	public int getViewTypeCount() {
		// Two view types keep the "none" icon from being recycled into a shade row, and a shade
		// row from being recycled into position 0.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return position == 0 ? 0 : 1;
	}

	@Override
	public int getCount() {
		// One extra slot holds the "none" entry; for example, 8 shades give 9 items.
		return ColorPalettes.lucidShadeIds.length + 1;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView iconView = (ImageView) convertView;
		if (iconView == null) {
			iconView = new ImageView(owner.owner.host.getActivity());
			iconView.setLayoutParams(new AbsHListView.LayoutParams(
					ScreenUtils.dpToPx(42), ScreenUtils.dpToPx(42)));
			int padding = ScreenUtils.dpToPx(5);
			iconView.setPadding(padding, padding, padding, padding);
			iconView.setScaleType(ScaleType.FIT_XY);
			if (position == 0)
				iconView.setImageResource(R.drawable.img_no_selector);
		}
		// Shade rows decode a bitmap on every bind, including recycled views.
		if (position != 0)
			iconView.setImageBitmap(BitmapFactory.decodeResource(owner.owner.host.getActivity().getResources(),
					ColorPalettes.shadeIds[position - 1]));
		return iconView;
	}
}
