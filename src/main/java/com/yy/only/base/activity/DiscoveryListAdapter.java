/*
 * List adapter that draws DiscoveryCategoryActivity's adModels as cells with a title, a date and
 * an image fetched through ImageLoader. The count reads the activity's list live, so code that
 * appends to adModels must call notifyDataSetChanged, as DiscoveryResponseListener does. Rows
 * reuse their inflated views through a DiscoveryViewHolder kept in the view tag.
 */
package com.yy.only.base.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.only.base.R;
import com.yy.only.base.utils.ImageLoader;
import com.yy.only.base.utils.StoragePaths;

public final class DiscoveryListAdapter extends BaseAdapter {
	final DiscoveryCategoryActivity activity;

	public DiscoveryListAdapter(final DiscoveryCategoryActivity activity, final Context context) {
		this.activity = activity;
		inflater = LayoutInflater.from(context);
		imageLoader = new ImageLoader();
	}

	private ImageLoader imageLoader;

	private LayoutInflater inflater;

	@Override
	public final int getCount() {
		return activity.adModels.size();
	}

	@Override
	public final Object getItem(final int position) {
		// No item object or stable id is exposed; getView looks rows up by position through
		// getAdapterModel.
		return null;
	}

	@Override
	public final long getItemId(final int position) {
		return 0;
	}

	@Override
	public final View getView(final int position, View convertView, final ViewGroup parent) {
		DiscoveryViewHolder holder;
		if (convertView == null) {
			holder = new DiscoveryViewHolder(this);
			convertView = inflater.inflate(R.layout.discovery_list_view_cell, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.title);
			holder.infoView = (TextView) convertView.findViewById(R.id.info);
			holder.imageView = (ImageView) convertView.findViewById(R.id.img);
			convertView.setTag(holder);
		} else {
			holder = (DiscoveryViewHolder) convertView.getTag();
		}

		final DiscoveryCategoryActivity.AdapterModel model = activity.getAdapterModel(position);
		holder.titleView.setText(model.mTitle);
		holder.infoView.setText(model.mDate);
		// Resets the image to a transparent 70 by 38 placeholder before loading, replacing
		// whatever a recycled row was showing.
		holder.imageView.setImageDrawable(new PlaceholderDrawable(activity));
		// The cache file name is the URL's hashCode appended to the cache directory path, so a
		// hash of -12345 gives the directory followed by "-12345".
		final String cachePath = StoragePaths.getImageCacheDir() + model.mImgUrl.hashCode();
		imageLoader.displayImage(holder.imageView, model.mImgUrl, cachePath);
		return convertView;
	}
}
