package com.yy.only.base.activity.editionflow;

import com.yy.only.base.view.ItemIndexListener;

/**
 * Hands each index picked in the typeface list to the element being edited.
 */
final class ThemeTypefaceListener implements ItemIndexListener
{
	final ThemeTypefaceTabFactory owner;

	ThemeTypefaceListener(ThemeTypefaceTabFactory owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onIndexSelected(int index)
	{
		// Forwards the picked list index unchanged to the element's setupLayout.
		owner.owner.element.setupLayout(index);
	}
}
