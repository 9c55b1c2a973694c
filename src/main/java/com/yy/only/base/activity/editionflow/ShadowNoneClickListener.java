/*
 * Click handler for the no-shadow button: it calls reset() on the text element, then marks only
 * the no-shadow button and its children selected.
 */
package com.yy.only.base.activity.editionflow;

import android.view.View;

final class ShadowNoneClickListener implements View.OnClickListener {
    ShadowNoneClickListener(ShadowTabFactory factory, View shadow45, View shadow90, View noShadow) {
        this.tabFactory = factory;
        this.shadow45 = shadow45;
        this.shadow90 = shadow90;
        this.noShadow = noShadow;
    }

    @Override
    public final void onClick(View v) {
        // The selection marks below are set directly by this handler, not read back from the
        // element after reset().
        tabFactory.owner.textItem.reset();
        tabFactory.owner.setSelectedRecursive(shadow45, false);
        tabFactory.owner.setSelectedRecursive(shadow90, false);
        tabFactory.owner.setSelectedRecursive(noShadow, true);
    }

    final View noShadow;
    final View shadow45;
    final View shadow90;
    final ShadowTabFactory tabFactory;
}
