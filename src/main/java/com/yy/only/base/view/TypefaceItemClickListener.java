/*
 * Turns a click on a typeface row into exactly one listener call, chosen from the row's state
 * flags.
 */
package com.yy.only.base.view;

import android.view.View;

final class TypefaceItemClickListener implements View.OnClickListener {
	final TypefaceListItemView item;

	TypefaceItemClickListener(TypefaceListItemView view) {
		this.item = view;
	}

	@Override
	public final void onClick(View v) {
		if (this.item.listener != null) {
			// Order matters. A checked row always requests delete. Otherwise no progress means
			// select, progress while playing means favorite, and progress while not playing means
			// unselect.
			if (!this.item.checked) {
				if (!this.item.progressVisible) {
					this.item.listener.onItemSelected(this.item);
				} else if (this.item.playing) {
					this.item.listener.onItemFavorited(this.item);
				} else {
					this.item.listener.onItemUnselected(this.item);
				}
			} else {
				this.item.listener.onItemDeleteRequested(this.item);
			}
		}
	}
}
