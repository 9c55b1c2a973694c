/*
 * Handles a tap on a pattern icon. It moves the adapter's highlight to the position stored in the
 * view's tag. Then, if the list has a pattern listener, it reports the chosen item to it.
 */
package com.yy.only.base.activity.editionflow;

import android.view.View;

import com.yy.only.base.view.PatternItem;

final class PatternItemClickListener implements View.OnClickListener {
	
	final PatternItemAdapter adapter;
	final PatternItem item;

	PatternItemClickListener(PatternItemAdapter adapter, PatternItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	public final void onClick(View view) {
		
		// getView sets this tag before it attaches the listener, so the cast to Integer holds.
		int index = ((Integer) view.getTag()).intValue();
		this.adapter.setSelectedIndex(index);
		if (this.adapter.listView.patternSelectListener != null) {
			// Reports the item's own index, not the list position held in the tag.
			this.adapter.listView.patternSelectListener.onIndexChanged(item.index);
		}
		
	}
}
