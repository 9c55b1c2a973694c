/*
 * Builds the hollow text color tab through the flow when the tab is first needed. It keeps the
 * view in colorView so that refreshViews can update the bar.
 */
package com.yy.only.base.activity.editionflow;

import android.view.View;
import android.widget.TabHost;

final class HollowColorTabFactory implements TabHost.TabContentFactory {
    final HollowTextFlow owner;

    HollowColorTabFactory(HollowTextFlow owner) {
        this.owner = owner;
    }

    @Override
    public final View createTabContent(String tag) {
        owner.colorView = owner.createColorView();
        return owner.colorView;
    }
}
