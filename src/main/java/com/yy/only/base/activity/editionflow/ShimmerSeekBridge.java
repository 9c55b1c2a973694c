package com.yy.only.base.activity.editionflow;

import com.yy.only.base.view.ItemIndexListener;

final class ShimmerSeekBridge implements ItemIndexListener
{
	final ThemeTypefaceTabFactory owner;

	ShimmerSeekBridge(ThemeTypefaceTabFactory themetypefacetabfactory)
	{
		owner = themetypefacetabfactory;
	}

	@Override
	public final void onIndexSelected(int i)
	{
		// Forwards the picked list index unchanged to the element's setupLayout.
		owner.owner.element.setupLayout(i);
	}
}
