/*
 * Adapter for shape thumbnails. Each item's shape data is parsed once into a Path and bounds,
 * cached on the item, then drawn as a gray silhouette on white. Tapping a thumbnail sends the
 * item's data, prefixed with pick_svg_tag, to the pager's pickListener.
 */
package com.yy.only.base.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.yy.only.base.utils.DecodedImage;
import com.yy.only.base.utils.ShapeUtils;

import java.util.ArrayList;

final class ShearImageAdapter extends BaseAdapter implements View.OnClickListener {
	private ArrayList<DecodedImage> items = new ArrayList<DecodedImage>();
	private Context context;
	final ShearImageViewPager pager;

	public ShearImageAdapter(final ShearImageViewPager pager, Context context) {
		this.pager = pager;
		this.context = context;
	}

	/**
	 * Appends to the list and keeps existing items, so repeated loads make the list longer.
	 */
	public final void addItems(ArrayList<DecodedImage> items) {
		this.items.addAll(items);
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is reused as is; a new one gets a fixed 200x200 pixel layout.
		ImageView imageView = (ImageView) convertView;
		if (imageView == null) {
			imageView = new ImageView(context);
			imageView.setLayoutParams(new FrameLayout.LayoutParams(200, 200));
		}
		DecodedImage item = (DecodedImage) getItem(position);
		Bitmap bitmap = null;
		if (item != null) {
			// Parsing runs only the first time an item is shown; later binds reuse the cached path
			// and bounds.
			if (item.getPath() == null) {
				RectF rect = new RectF();
				Path path = ShapeUtils.parse(item.getData(), rect);
				item.setPath(path);
				item.setBounds(rect);
			}
			// The bitmap size follows the parsed bounds, truncated to whole pixels. The clip then
			// limits the gray fill to the shape, leaving the rest white.
			bitmap = Bitmap.createBitmap((int) item.getBounds().width(), (int) item.getBounds().height(), Bitmap.Config.RGB_565);
			Canvas canvas = new Canvas(bitmap);
			canvas.drawColor(Color.WHITE);
			canvas.clipPath(item.getPath());
			canvas.drawColor(Color.GRAY);
			canvas.save();
		}
		imageView.setImageBitmap(bitmap);
		// The tag stores the adapter position that onClick reads back.
		imageView.setTag(position);
		imageView.setOnClickListener(this);
		return imageView;
	}

	@Override
	public final void onClick(View v) {
		int position = (Integer) v.getTag();
		if (pager.pickListener != null) {
			DecodedImage item = (DecodedImage) getItem(position);
			// The pick string is the literal prefix followed by the raw shape data.
			pager.pickListener
					.onPick(new StringBuffer("pick_svg_tag").append(item.getData())
							.toString());
		}
	}
}
