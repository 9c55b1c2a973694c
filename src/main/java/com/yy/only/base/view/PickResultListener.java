package com.yy.only.base.view;

/**
 * The picked item arrives as a string, for example a shape name or a picked path.
 */
public interface PickResultListener {
	/**
	 * Called when an item is selected.
	 */
	public void onItemSelected(String result);
}
