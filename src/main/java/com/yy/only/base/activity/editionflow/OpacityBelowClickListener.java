/*
 * Handler for the below button in the opacity tab: it switches the hollow text flow to edit the
 * below layer.
 */
package com.yy.only.base.activity.editionflow;

import android.view.View;

final class OpacityBelowClickListener implements View.OnClickListener {
    final HollowTextFlow owner;

    OpacityBelowClickListener(HollowTextFlow owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.selectBelow();
    }
}
