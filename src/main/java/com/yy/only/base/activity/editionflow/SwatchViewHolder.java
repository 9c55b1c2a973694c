/*
 * Per-cell holder stored in a swatch view's tag; SwatchAdapter fills both views once and reuses
 * them whenever the cell is recycled.
 */
package com.yy.only.base.activity.editionflow;

import android.widget.ImageView;
import android.widget.RelativeLayout;

final class SwatchViewHolder {
    SwatchViewHolder(SwatchAdapter swatchAdapter) {
        this.adapter = swatchAdapter;
    }

    ImageView swatchImage;
    RelativeLayout container;
    final SwatchAdapter adapter;
}
