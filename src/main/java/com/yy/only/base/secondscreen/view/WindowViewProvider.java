package com.yy.only.base.secondscreen.view;

import android.view.View;

/**
 * Gives the window view whose layout params carry the panel's brightness.
 */
public interface WindowViewProvider {
	/**
	 * Should return a view attached to the window whose brightness is adjusted.
	 */
	View getWindowView();
}
