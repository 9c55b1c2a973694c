/*
 * Receives the tapped item's view and its position among the adapter items.
 */
package com.yy.only.base.view.hlistview.widget;

import android.view.View;

public interface HListItemClickListener {
	void onItemClick(View view, int position);
}
