/*
 * Adapter for the typeface list that reads the count and per-row state from the list's typeface
 * manager. Rows are recycled. A row is rebound only when it is new or its tag holds a different
 * typeface id; rebinding resets its checked, progress, playing and activated state and reloads its
 * thumbnail.
 */
package com.yy.only.base.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

final class TypefaceListAdapter extends BaseAdapter {
	final TypefaceListView listView;

	TypefaceListAdapter(TypefaceListView listView) {
		this.listView = listView;
	}

	@Override
	public final int getCount() {
		return TypefaceListView.getTypefaceManager(this.listView).getCount();
	}

	@Override
	public final Object getItem(int position) {
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup container) {
		TypefaceViewTag tag;
		TypefaceListItemView item = (TypefaceListItemView) convertView;
		boolean added = false;
		if (item == null) {
			item = TypefaceListView.createItemView(this.listView);
			added = true;
		}
		int typefaceId = TypefaceListView.getTypefaceManager(this.listView).getTypefaceId(position);
		// The row's tag must be a TypefaceViewTag attached when the row was created.
		tag = (TypefaceViewTag) item.getTag();
		// Skipping the rebind for the same id keeps the progress that
		// TypefaceListSelectionListener pushes straight into visible rows.
		if (added || tag.typefaceId != typefaceId) {
			tag.typefaceId = typefaceId;
			boolean progressVisible = TypefaceListView.getTypefaceManager(this.listView).isDownloading(typefaceId);
			boolean playing = TypefaceListView.getTypefaceManager(this.listView).isPaused(typefaceId);
			boolean checked = TypefaceListView.getTypefaceManager(this.listView).isAvailable(typefaceId);
			int progress = TypefaceListView.getTypefaceManager(this.listView).getProgress(typefaceId);
			item.setChecked(checked);
			item.setProgressVisible(progressVisible);
			item.setPlaying(playing);
			item.setProgress(progress);
			// A row is shown activated only when its typeface is available and also matches the
			// list's selected id.
			if (!checked || this.listView.selectedId != typefaceId) {
				item.setActivated(false);
			} else {
				item.setActivated(true);
			}
			// Clearing the bitmap first stops a recycled row from showing the previous typeface's
			// thumbnail while the new one loads.
			item.setImageBitmap(null);
			TypefaceListView.getTypefaceManager(this.listView).loadThumbnail(typefaceId, item);
		}
		return item;
	}
}
