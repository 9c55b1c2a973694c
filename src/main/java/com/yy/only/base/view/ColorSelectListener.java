/*
 * Receives the color value picked from a selector, as a packed ARGB int.
 */
package com.yy.only.base.view;

public interface ColorSelectListener
{
	void onColorSelect(int color);
}
