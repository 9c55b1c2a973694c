/*
 * Writes the index picked in the typeface list straight to the text element as its typeface id,
 * with no mapping between the two.
 */
package com.yy.only.base.activity.editionflow;

import com.yy.only.base.view.ItemIndexListener;

final class TypefaceSelectListener implements ItemIndexListener {
    TypefaceSelectListener(TextTypefaceTabFactory factory) {
        this.tabFactory = factory;
    }

    @Override
    public void onIndexSelected(int index) {
        tabFactory.owner.textItem.setTypefaceId(index);
    }
    
    final TextTypefaceTabFactory tabFactory;
}
