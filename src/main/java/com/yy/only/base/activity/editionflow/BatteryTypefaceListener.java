/*
 * Passes the typeface id picked in the battery typeface list straight to the battery element's
 * setTypefaceId.
 */
package com.yy.only.base.activity.editionflow;

import com.yy.only.base.view.ItemIndexListener;

final class BatteryTypefaceListener
	implements ItemIndexListener
{
	final BatteryTypefaceTabFactory owner;

	BatteryTypefaceListener(BatteryTypefaceTabFactory owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onIndexSelected(int typefaceId)
	{
		owner.owner.battery.setTypefaceId(typefaceId);
	}
}
