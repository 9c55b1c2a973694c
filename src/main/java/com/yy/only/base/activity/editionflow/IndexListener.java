/*
 * Callback reporting a chosen index; the pattern list uses it when an icon is clicked.
 */
package com.yy.only.base.activity.editionflow;

public interface IndexListener{
	
	public void onIndexChanged(int selectIndex);
}
