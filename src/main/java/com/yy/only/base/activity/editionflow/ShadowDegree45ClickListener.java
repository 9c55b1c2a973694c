/*
 * Click handler for the 45 degree shadow button: it sets the element's shadow degree to 1 and
 * leaves only that button, with all its child views, marked selected among the three shadow
 * choices.
 */
package com.yy.only.base.activity.editionflow;

import android.view.View;

/**
 * 45度影子按钮的点击
 */
final class ShadowDegree45ClickListener implements View.OnClickListener {
    ShadowDegree45ClickListener(ShadowTabFactory factory, View shadow90, View shadow45, View noShadow) {
        this.tabFactory = factory;
        this.shadow90 = shadow90;
        this.shadow45 = shadow45;
        this.noShadow = noShadow;
    }

    @Override
    public final void onClick(View v) {
        tabFactory.owner.textItem.setTextShadowDegree(1);
        tabFactory.owner.setSelectedRecursive(shadow90, false);
        tabFactory.owner.setSelectedRecursive(shadow45, true);
        tabFactory.owner.setSelectedRecursive(noShadow, false);
    }

    final View noShadow;
    final View shadow45;
    final View shadow90;
    final ShadowTabFactory tabFactory;
}
