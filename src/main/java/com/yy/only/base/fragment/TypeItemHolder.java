/*
 * View holder that caches a type cell's logo and title views for reuse.
 */
package com.yy.only.base.fragment;

import android.widget.ImageView;
import android.widget.TextView;

final class TypeItemHolder {
	ImageView logo;

	TextView title;
}
