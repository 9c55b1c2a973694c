/*
 * Receives the first visible item, the number visible, and the total.
 */
package com.yy.only.base.view.hlistview.widget;

public interface HListScrollListener {
	void onScroll(int first, int visible, int total);
}
