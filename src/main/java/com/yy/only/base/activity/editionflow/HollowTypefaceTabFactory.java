/*
 * Builds the hollow text font tab through the flow when the tab is first needed. It keeps the view
 * in typefaceView so that refreshViews can update it.
 */
package com.yy.only.base.activity.editionflow;

import android.view.View;
import android.widget.TabHost;

final class HollowTypefaceTabFactory implements TabHost.TabContentFactory {
    final HollowTextFlow owner;

    HollowTypefaceTabFactory(HollowTextFlow owner) {
        this.owner = owner;
    }

    @Override
    public final View createTabContent(String tag) {
        owner.typefaceView = owner.createTypefaceView();
        return owner.typefaceView;
    }
}
