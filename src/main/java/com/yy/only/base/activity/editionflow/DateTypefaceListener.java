package com.yy.only.base.activity.editionflow;

import com.yy.only.base.view.ItemIndexListener;

/**
 * Stores the picked list index as the date element's typeface id.
 */
final class DateTypefaceListener
	implements ItemIndexListener
{
	final DateTypefaceTabFactory owner;

	DateTypefaceListener(DateTypefaceTabFactory owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onIndexSelected(int typefaceId)
	{
		// Assumes the flow is open; element is null after close.
		owner.owner.element.setTypefaceId(typefaceId);
	}
}
