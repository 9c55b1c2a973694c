/*
 * Holds a theme type row's icon and title views; the adapter stores it as the row's tag.
 */
package com.yy.only.base.fragment;

import android.widget.ImageView;
import android.widget.TextView;

final class ThemeTypeViewHolder
{
    ImageView logoView;
    TextView titleView;
}
