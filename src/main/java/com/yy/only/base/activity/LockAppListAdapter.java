/*
 * List adapter over CloseOtherLockScreenActivity.lockApps that shows each app's label and icon in
 * an other_lockscreen_list_item row. The count reads the activity's list at call time and is zero
 * while the list is null; items and ids are just the position.
 */
package com.yy.only.base.activity;

import android.content.pm.ApplicationInfo;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.only.base.R;

final class LockAppListAdapter extends BaseAdapter {
	final CloseOtherLockScreenActivity activity;

	LockAppListAdapter(final CloseOtherLockScreenActivity activity) {
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		return activity.lockApps == null ? 0 : activity.lockApps.size();
	}

	@Override
	public final Object getItem(final int position) {
		return position;
	}

	@Override
	public final long getItemId(final int position) {
		return position;
	}

	@Override
	public final View getView(final int position, final View view, final ViewGroup parent) {
		View convertView = view;
		// Inflates only when no recycled row is passed in; recycled rows are refilled below.
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.other_lockscreen_list_item, null);
		}
		// Entries are cast to ApplicationInfo, so lockApps must hold only ApplicationInfo objects.
		final ApplicationInfo applicationInfo = (ApplicationInfo) activity.lockApps.get(position);
		final TextView appNameTxt = (TextView) convertView.findViewById(R.id.cola_item_app_name);
		appNameTxt.setText(applicationInfo.loadLabel(activity.getPackageManager()));
		final ImageView iconImg = (ImageView) convertView.findViewById(R.id.cola_item_app_icon);

		final Drawable icon = applicationInfo.loadIcon(activity.getPackageManager());
		// Sets the icon unless it is a BitmapDrawable whose bitmap is already recycled; in that
		// case the image is cleared.
		if (!(icon instanceof BitmapDrawable) || !((BitmapDrawable) icon).getBitmap().isRecycled()) {
			iconImg.setImageDrawable(applicationInfo.loadIcon(activity.getPackageManager()));
			iconImg.setVisibility(View.VISIBLE);
		} else {
			iconImg.setImageDrawable(null);
		}
		return convertView;
	}
}
