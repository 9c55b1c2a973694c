package com.yy.only.base.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.yy.only.base.R;
import com.yy.only.base.utils.ScreenUtils;

/**
 * Builds a photo menu layout holding an image pager whose height is
 * ShearImageViewPager.DEFAULT_SIZE dp, and relays each pick, as a path string, to the listener.
 * createView must run before hideTitleBar, because only createView looks up the title bar.
 */
public final class PickerView {
	/**
	 * Read by PhotoSelectListener at pick time, so it can be set before or after createView.
	 */
	PickResultListener listener;
	private TextView titleBar;

	public final void setListener(PickResultListener listener) {
		this.listener = listener;
	}

	public final View createView(Context context) {
		View root = View.inflate(context, R.layout.photo_menu_view_layout, null);
		FrameLayout container = (FrameLayout) root.findViewById(R.id.fl_container);
		titleBar = (TextView) root.findViewById(R.id.tv_title_bar);
		ShearImageViewPager viewPager = new ShearImageViewPager(context);
		viewPager.setPickListener(new PhotoSelectListener(this));
		// The pager fills the container's width and is centered, with its height converted from dp
		// to pixels.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPx(ShearImageViewPager.DEFAULT_SIZE), Gravity.CENTER);
		container.addView(viewPager, params);
		return root;
	}

	public final void hideTitleBar() {
		if (titleBar == null) {
			throw new NullPointerException("PhotoViewPagerSelector: call setup() before setNoTitleBar()");
		}
		titleBar.setVisibility(View.GONE);
	}
}
