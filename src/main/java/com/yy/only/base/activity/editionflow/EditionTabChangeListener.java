/*
 * Keeps DragLockEditionFlow consistent with the tab the user switches to. On tab 2 it moves the
 * selection to the other side when the selected side has no mask. On tab 0 it points the pattern
 * list at the selected side's type.
 */
package com.yy.only.base.activity.editionflow;

import android.widget.TabHost;

final class EditionTabChangeListener implements TabHost.OnTabChangeListener {
    final DragLockEditionFlow flow;

    EditionTabChangeListener(DragLockEditionFlow flow) {
        this.flow = flow;
    }

    @Override
    public final void onTabChanged(String tabId) {
        int currentTab = this.flow.tabHost.getCurrentTab();
        if (currentTab == 2) {
            // The switch happens once and is not rechecked, so if the other side also lacks a
            // mask, the selection stays on that side.
            if (this.flow.primarySelected && !this.flow.lockElement
                    .hasSourceMask()) {
                this.flow.selectSecondary();
            } else if (!this.flow.primarySelected && !this.flow.lockElement
                    .hasDestMask()) {
                this.flow.selectPrimary();
            }
        } else if (currentTab == 0) {
            if (this.flow.primarySelected) {
                // Type 3 maps to pattern tab 0 and type 1 to tab 1; every other type value falls
                // to tab 2. The same mapping is used for the destination side below.
                int v = this.flow.lockElement.getSourceType();
                if (v == 3) {
                    this.flow.patternListView.selectTab(0);
                } else if (v == 1) {
                    this.flow.patternListView.selectTab(1);
                } else {
                    this.flow.patternListView.selectTab(2);
                }
            } else {
                int w = this.flow.lockElement.getDestType();
                if (w == 3) {
                    this.flow.patternListView.selectTab(0);
                } else if (w == 1) {
                    this.flow.patternListView.selectTab(1);
                } else {
                    this.flow.patternListView.selectTab(2);
                }
            }
        }
    }
}
