/*
 * Relays a colour picked in a colour bar to the sticker flow's current element as a colour shader,
 * then highlights that colour in the same bar; element is read at each callback.
 */
package com.yy.only.base.activity.editionflow;

import com.yy.only.base.view.ColorSelectListener;
import com.yy.only.base.view.ColorSelectorBar;

final class ColorBarChangeRelay implements ColorSelectListener {
    ColorBarChangeRelay(StickyEditionFlow flow, ColorSelectorBar colorSelectorBar) {
        this.editor = flow;
        this.colorBar = colorSelectorBar;
    }

    @Override
    public final void onColorSelect(int color) {
        editor.element.setColorShader(color);
        colorBar.setSelectedColor(color);
    }
    
    final StickyEditionFlow editor;
    final ColorSelectorBar  colorBar;
}
