/*
 * Grid adapter for wallpaper categories. It draws each entry of the fragment's types list as a
 * square cell with a Picasso-loaded logo and the category name. Cells are built once with a holder
 * and then recycled.
 */
package com.yy.only.base.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.yy.only.base.R;
import com.yy.only.base.view.FitScaleFrameLayout;
import com.yy.only.diy.model.WallpaperTypeModel;

final class WallpaperTypeAdapter extends BaseAdapter {
	final WallpaperTypeListFragment fragment;

	WallpaperTypeAdapter(WallpaperTypeListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final int getCount() {
		// The count reads the fragment's list directly, so callers must call notifyDataSetChanged
		// after changing it.
		return fragment.types.size();
	}

	@Override
	public final Object getItem(int location) {
		// Returns the position itself, not the type model; callers look up fragment.types with
		// this index.
		return location;
	}

	@Override
	public final long getItemId(int location) {
		return location;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(fragment.getActivity());
			// The view is inflated with a null parent, so its layout params are set explicitly
			// below.
			FitScaleFrameLayout layout = (FitScaleFrameLayout) inflater.inflate(R.layout.wallpaper_type_list_item,
					null);
			layout.enableFitScale();
			// Fit scaling with a 1:1 ratio makes each cell as tall as it is wide.
			layout.setAspectRatio(1, 1);
			layout.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
					AbsListView.LayoutParams.WRAP_CONTENT));
			TypeItemHolder holder = new TypeItemHolder();
			holder.logo = (ImageView) layout.findViewById(R.id.theme_type_logo);
			holder.title = (TextView) layout.findViewById(R.id.theme_type_title);
			layout.setTag(holder);
			convertView = layout;
		}

		// Both fresh and recycled views carry a TypeItemHolder here, because new cells are tagged
		// above.
		TypeItemHolder holder = (TypeItemHolder) convertView.getTag();
		WallpaperTypeModel type = fragment.types.get(position);
		String logoUrl = type.getImgUrl();
		// Picasso replaces any pending load on a recycled ImageView, so an earlier cell's logo
		// does not land in this one; the placeholder shows until the image arrives.
		Picasso.with(fragment.getActivity()).load(logoUrl).placeholder(R.drawable.small_thumbnail_placeholder).into(holder.logo);
		holder.title.setText(type.getCatalogName());

		return convertView;
	}
}
