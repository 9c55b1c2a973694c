package com.yy.only.base.view;

/**
 * The border style text elements share: no border is drawn, so its colour is always 0.
 */
public final class TextBorderStyle {

	public static int getBorderColor() {
		// As an ARGB colour int, 0 is fully transparent.
		return 0;
	}

	/**
	 * Nothing to redraw while the shared border is not drawn.
	 */
	public static void refreshBorder() {
	}
}
