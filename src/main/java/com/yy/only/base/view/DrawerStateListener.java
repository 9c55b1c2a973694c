/*
 * Callbacks for the drawer reaching its closed or opened state.
 */
package com.yy.only.base.view;

public interface DrawerStateListener {
	void onDrawerClosed();

	void onDrawerOpened();
}
