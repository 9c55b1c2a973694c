/*
 * Supplies the battery panel's icon tab by delegating the whole build to the owning flow's
 * createContentView.
 */
package com.yy.only.base.activity.editionflow;

import android.view.View;

final class BatteryIconTabFactory
    implements android.widget.TabHost.TabContentFactory
{

    @Override
    public final View createTabContent(String tabId)
    {
        return owner.createContentView();
    }

    final BatteryEditionFlow owner;

    BatteryIconTabFactory(BatteryEditionFlow owner)
    {
        super();
        this.owner = owner;
    }
}
