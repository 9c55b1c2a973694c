/*
 * Applies a picked color to the stage's background element, then shows on the flow's color bar the
 * background color the element reports back.
 */
package com.yy.only.base.activity.editionflow;

import com.yy.only.base.diy.DiyStage;
import com.yy.only.base.view.ColorSelectListener;

final class ValueChangeListener implements ColorSelectListener {
    final BackgroundEditionFlow valueSink;

    ValueChangeListener(final BackgroundEditionFlow flow) {
        this.valueSink = flow;
    }

    @Override
    public final void onColorSelect(int color) {
        DiyStage editor = this.valueSink.host.getEditor();
        editor.findBackgroundElement().setBackgroundColor(color);
        // The background element is looked up a second time to read the color back.
        this.valueSink.colorSelectorBar.setSelectedColor(editor.findBackgroundElement().getBackgroundColor());
    }
}
