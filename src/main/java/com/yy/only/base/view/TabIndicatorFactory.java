/*
 * Inflates tab indicator views that show a title and share the tab row equally.
 */
package com.yy.only.base.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yy.only.base.R;
import com.yy.only.base.utils.ScreenUtils;

public final class TabIndicatorFactory {
	public static View createIndicatorFromResource(Context context, int resId) {
		return createIndicator(context, context.getString(resId));
	}

	public static View createIndicator(Context context, String title) {
		View indicator = View.inflate(context, R.layout.menu_view_tab_indicator_layout, null);
		TextView text = (TextView) indicator.findViewById(R.id.title);
		text.setText(title);
		text.bringToFront();
		// Zero width with weight 1 gives each indicator in a horizontal LinearLayout an equal
		// share; the height is fixed at 36 dp.
		indicator.setLayoutParams(new LinearLayout.LayoutParams(0, ScreenUtils.dpToPx(36.0F), 1.0F));
		return indicator;
	}
}
