/*
 * Callback receiving the position of the selected menu item.
 */
package com.yy.only.base.view;

public interface OnMenuItemSelectedListener {
	void onItemSelected(int position);
}
