/*
 * Writes a typeface picked in the hollow text font list to the layer that belowSelected names.
 */
package com.yy.only.base.activity.editionflow;

import com.yy.only.base.view.ItemIndexListener;

final class HollowTypefaceListener implements ItemIndexListener {
    final HollowTextFlow owner;

    HollowTypefaceListener(HollowTextFlow owner) {
        this.owner = owner;
    }

    @Override
    public final void onIndexSelected(int typefaceId) {
        if (owner.belowSelected) {
            owner.element.setTypefaceBelow(typefaceId);
        } else {
            owner.element.setTypefaceAbove(typefaceId);
        }
    }
}
