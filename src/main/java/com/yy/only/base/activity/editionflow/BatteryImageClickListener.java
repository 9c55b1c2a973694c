/*
 * Switches the battery panel to its tab at index 2, the icon tab, when the battery's image is
 * tapped; it does nothing while tabHost is null.
 */
package com.yy.only.base.activity.editionflow;

import android.view.View;

final class BatteryImageClickListener
    implements View.OnClickListener
{

    @Override
    public final void onClick(View view)
    {
        if(owner.tabHost != null)
            owner.tabHost.setCurrentTab(2);
    }

    final BatteryEditionFlow owner;

    BatteryImageClickListener(BatteryEditionFlow owner)
    {
        super();
        this.owner = owner;
    }
}
