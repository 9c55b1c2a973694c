/*
 * Selects the source side of an ElementEditionFlow when its source view is tapped; tapping a side
 * that is already selected changes nothing.
 */
package com.yy.only.base.activity.editionflow;

import android.view.View;

final class SelectPrimaryClickListener implements View.OnClickListener {
    final ElementEditionFlow element;

    SelectPrimaryClickListener(ElementEditionFlow element) {
        this.element = element;
    }

    @Override
    public final void onClick(View v) {
        this.element.selectPrimary();
    }
}
