/*
 * Caches the three views of one lock type row and is kept as the row's tag.
 */
package com.yy.only.base.fragment;

import android.widget.ImageView;
import android.widget.TextView;

final class LockTypeViewHolder {
    ImageView iconImage;
    ImageView checkedImage;
    TextView typeText;
}
