/*
 * A constant table of five PatternItem layout options for general plugin items. Each entry is
 * built from dp-derived pixel values, an integer flag, its index 0 to 4, a selector drawable and a
 * layout resource.
 */
package com.yy.only.base.view;

import com.yy.only.base.R;
import com.yy.only.base.utils.ScreenUtils;

public interface GeneralItemLayouts {
	/**
	 * This field must stay declared before layoutOptions, because static fields initialise in
	 * textual order and every entry below subtracts it, for example dpToPx(83) minus this height.
	 */
	public final static int statusBarHeight = ScreenUtils.getStatusBarHeight();
	public final static PatternItem[] layoutOptions = new PatternItem[] {
			new PatternItem(0, ScreenUtils.dpToPx(83.0F) - statusBarHeight, 0, 48, 0, R.drawable.general_simple_item_selector,
					R.layout.general_plugin_simple_layout),
			new PatternItem(0, ScreenUtils.dpToPx(83.0F) - statusBarHeight, 0, 48, 1, R.drawable.general_normal_item_selector,
					R.layout.general_plugin_normal_layout),

			new PatternItem(ScreenUtils.dpToPx(23.0F), ScreenUtils.dpToPx(76.0F) - statusBarHeight, 0, 51, 2,
					R.drawable.general_left_item_selector, R.layout.general_plugin_left_layout),

			new PatternItem(0, ScreenUtils.dpToPx(76.0F) - statusBarHeight, ScreenUtils.dpToPx(23.0F), 53, 3,
					R.drawable.general_right_item_selector, R.layout.general_plugin_right_layout),

			new PatternItem(0, ScreenUtils.dpToPx(109.0F) - statusBarHeight, 0, 48, 4, R.drawable.general_strip_item_selector,
					R.layout.general_plugin_strip_layout)
			};
}
