/*
 * Pushes typeface download events straight into matching visible rows, found by the typeface id in
 * each child's tag. Rows that are off screen pick up their state from the adapter when they are
 * rebound.
 */
package com.yy.only.base.view;

import android.view.View;

import com.yy.only.base.utils.TypefaceProgressListener;

final class TypefaceListSelectionListener implements TypefaceProgressListener {
	final TypefaceListView listView;

	TypefaceListSelectionListener(TypefaceListView listView) {
		this.listView = listView;
	}

	@Override
	public final void onComplete(int typefaceId) {
		for (int i = 0; i < this.listView.getChildCount(); i++) {
			View child = this.listView.getChildAt(i);
			if (child != null && (child instanceof TypefaceListItemView)) {
				TypefaceViewTag tag = (TypefaceViewTag) child.getTag();
				if (tag != null && tag.typefaceId == typefaceId) {
					((TypefaceListItemView) child).setChecked(true);
					// Stops at the first matching row, while the other two callbacks update every
					// match.
					return;
				}
			}
		}
	}

	@Override
	public final void onProgress(int typefaceId, int progress) {
		for (int i = 0; i < this.listView.getChildCount(); i++) {
			View child = this.listView.getChildAt(i);
			if (child != null && (child instanceof TypefaceListItemView)) {
				TypefaceViewTag tag = (TypefaceViewTag) child.getTag();
				if (tag != null && tag.typefaceId == typefaceId) {
					// Progress is re-read from the manager instead of using the callback's
					// argument.
					int currentProgress = TypefaceListView.getTypefaceManager(this.listView).getProgress(typefaceId);
					((TypefaceListItemView) child).setProgress(currentProgress);
				}
			}
		}
	}

	@Override
	public final void onError(int typefaceId) {
		for (int i = 0; i < this.listView.getChildCount(); i++) {
			View child = this.listView.getChildAt(i);
			if (child != null && (child instanceof TypefaceListItemView)) {
				TypefaceViewTag tag = (TypefaceViewTag) child.getTag();
				if (tag != null && tag.typefaceId == typefaceId) {
					((TypefaceListItemView) child).setProgressVisible(false);
				}
			}
		}
	}
}
