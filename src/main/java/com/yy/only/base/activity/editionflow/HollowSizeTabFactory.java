/*
 * Builds the hollow text size tab through the flow when the tab is first needed. It keeps the view
 * in sizeView so that refreshViews can update it.
 */
package com.yy.only.base.activity.editionflow;

import android.view.View;
import android.widget.TabHost;

final class HollowSizeTabFactory implements TabHost.TabContentFactory {
    final HollowTextFlow owner;

    HollowSizeTabFactory(HollowTextFlow owner) {
        this.owner = owner;
    }

    @Override
    public final View createTabContent(String tag) {
        owner.sizeView = owner.createSizeView();
        return owner.sizeView;
    }
}
