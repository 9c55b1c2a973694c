/*
 * Handler for the above button in the opacity tab: it switches the hollow text flow to edit the
 * above layer.
 */
package com.yy.only.base.activity.editionflow;

import android.view.View;

final class OpacityAboveClickListener implements View.OnClickListener {
    final HollowTextFlow owner;

    OpacityAboveClickListener(HollowTextFlow owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.selectAbove();
    }
}
