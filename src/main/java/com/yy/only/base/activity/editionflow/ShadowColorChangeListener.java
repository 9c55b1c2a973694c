/*
 * Applies a colour picked in the shadow tab as the text shadow colour and then resynchronises the
 * tab: the bar highlight and the three shadow-angle buttons are set again from the element's
 * current state.
 */
package com.yy.only.base.activity.editionflow;

import android.view.View;

import com.yy.only.base.view.ColorSelectListener;
import com.yy.only.base.view.ColorSelectorBar;

/**
 * 影子颜色
 */

final class ShadowColorChangeListener implements ColorSelectListener {
    ShadowColorChangeListener(ShadowTabFactory factory, ColorSelectorBar bar, View shadow45, View shadow90, View noShadow) {
        this.tabFactory = factory;
        this.colorBar = bar;
        this.shadow45 = shadow45;
        this.shadow90 = shadow90;
        this.noShadow = noShadow;
    }

    @Override
    public final void onColorSelect(int color) {
        tabFactory.owner.textItem.setTextShadowColor(color);
        colorBar.setSelectedColor(tabFactory.owner.textItem.getTextFillColor());
        // Degree 1 marks the 45 degree button, 2 the 90 degree button and 0 the no-shadow button;
        // any other value leaves all three unselected.
        int selDegree = tabFactory.owner.textItem.getTextShadowDegree();
        tabFactory.owner.setSelectedRecursive(shadow45, selDegree == 1);
        tabFactory.owner.setSelectedRecursive(shadow90, selDegree == 2);
        tabFactory.owner.setSelectedRecursive(noShadow, selDegree == 0);
    }

    final ColorSelectorBar colorBar;
    final View noShadow;
    final View shadow45;
    final View shadow90;
    final ShadowTabFactory tabFactory;
}
