/*
 * Handler for the below button in the size tab: it switches the hollow text flow to edit the below
 * layer.
 */
package com.yy.only.base.activity.editionflow;

import android.view.View;

final class SizeBelowClickListener implements View.OnClickListener {
    final HollowTextFlow owner;

    SizeBelowClickListener(HollowTextFlow owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.selectBelow();
    }
}
