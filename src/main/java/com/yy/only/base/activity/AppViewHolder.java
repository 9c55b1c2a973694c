/*
 * Caches a recommendation cell's icon and label views, so a recycled cell needs no repeated
 * findViewById calls.
 */
package com.yy.only.base.activity;

import android.widget.ImageView;
import android.widget.TextView;

final class AppViewHolder {

    ImageView logo;
    TextView name;

    AppViewHolder() {
        super();
    }

}
