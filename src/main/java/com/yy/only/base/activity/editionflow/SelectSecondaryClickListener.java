/*
 * Selects the destination side of an ElementEditionFlow when its destination view is tapped;
 * repeated taps on that side have no effect.
 */
package com.yy.only.base.activity.editionflow;

import android.view.View;

final class SelectSecondaryClickListener implements View.OnClickListener {
    final ElementEditionFlow element;

    SelectSecondaryClickListener(ElementEditionFlow element) {
        this.element = element;
    }

    @Override
    public final void onClick(View v) {
        this.element.selectSecondary();
    }
}
