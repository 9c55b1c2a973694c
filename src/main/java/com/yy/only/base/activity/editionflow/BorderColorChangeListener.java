/*
 * Applies a colour picked on the border tab's colour bar to the lock element's border on whichever
 * side the flow has selected, source or destination. It then sets the bar's highlight from the
 * colour the element reports back, so the bar shows what the element actually stored.
 */
package com.yy.only.base.activity.editionflow;

import com.yy.only.base.view.ColorSelectListener;
import com.yy.only.base.view.ColorSelectorBar;

final class BorderColorChangeListener implements ColorSelectListener {
    final BorderTabContentFactory contentFactory;
    final ColorSelectorBar colorBar;

    BorderColorChangeListener(BorderTabContentFactory factory, ColorSelectorBar bar) {
        this.contentFactory = factory;
        this.colorBar = bar;
    }

    @Override
    public final void onColorSelect(int color) {
        if (contentFactory.flow.primarySelected) {
            contentFactory.flow.lockElement.setSourceBorderColor(color);
            colorBar.setSelectedColor(contentFactory.flow.lockElement
                    .getSourceBorderColor());
            return;
        }
        contentFactory.flow.lockElement.setDestBorderColor(color);
        colorBar.setSelectedColor(contentFactory.flow.lockElement.getDestBorderColor());
    }
}
