/*
 * Switches the battery panel to its tab at index 0, the color tab, when the battery's text is
 * tapped; it does nothing while tabHost is null.
 */
package com.yy.only.base.activity.editionflow;

import android.view.View;

final class BatteryTextClickListener
    implements View.OnClickListener
{

    @Override
    public final void onClick(View view)
    {
        if(owner.tabHost != null)
            owner.tabHost.setCurrentTab(0);
    }

    final BatteryEditionFlow owner;

    BatteryTextClickListener(BatteryEditionFlow owner)
    {
        super();
        this.owner = owner;
    }
}
