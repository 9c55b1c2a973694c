/*
 * Click handler for the 90 degree shadow button: it sets the element's shadow degree to 2, the
 * value ShadowTabFactory reads back as 90 degrees, and leaves only that button and its children
 * selected.
 */
package com.yy.only.base.activity.editionflow;

import android.view.View;

/**
 * 90度影子按钮的点击事件
 */

final class ShadowDegree90ClickListener implements View.OnClickListener {
    ShadowDegree90ClickListener(ShadowTabFactory factory, View shadow45, View shadow90, View noShadow) {
        this.tabFactory = factory;
        this.shadow45 = shadow45;
        this.shadow90 = shadow90;
        this.noShadow = noShadow;
    }

    @Override
    public final void onClick(View v) {
        tabFactory.owner.textItem.setTextShadowDegree(2);
        tabFactory.owner.setSelectedRecursive(shadow45, false);
        tabFactory.owner.setSelectedRecursive(shadow90, true);
        tabFactory.owner.setSelectedRecursive(noShadow, false);
    }

    final View noShadow;
    final View shadow45;
    final View shadow90;
    final ShadowTabFactory tabFactory;
}
