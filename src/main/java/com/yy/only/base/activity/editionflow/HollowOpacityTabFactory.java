/*
 * Builds the hollow text opacity tab through the flow when the tab is first needed. It keeps the
 * view in opacityView so that refreshViews can update it later.
 */
package com.yy.only.base.activity.editionflow;

import android.view.View;
import android.widget.TabHost;

final class HollowOpacityTabFactory implements TabHost.TabContentFactory {
    final HollowTextFlow owner;

    HollowOpacityTabFactory(HollowTextFlow owner) {
        this.owner = owner;
    }

    @Override
    public final View createTabContent(String tag) {
        owner.opacityView = owner.createOpacityView();
        return owner.opacityView;
    }
}
