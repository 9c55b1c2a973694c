/*
 * Paged grid of the sticky models of one group, ten per page, with a dot indicator at the bottom.
 * Each attach builds a new ViewPager and indicator, copies the group's current models from
 * StickyManager, installs a new StickyPagerAdapter over this view, registers for model changes and
 * asks the manager to load more. onModelsChanged replaces the copy for the matching group and
 * refreshes the adapter. Detach unregisters, releases the adapter and removes both child views.
 */
package com.yy.only.base.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.yy.only.base.R;
import com.yy.only.base.utils.ScreenUtils;
import com.yy.only.base.utils.StickyListener;
import com.yy.only.base.utils.StickyManager;
import com.yy.only.diy.model.StickyModel;

import java.util.ArrayList;

public class StickyImageViewPager extends RelativeLayout implements StickyListener {
	ImagePickCallback pagerHelper;

	public StickyImageViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public StickyImageViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	private ViewPager viewPager;
	private StickyPagerAdapter pagerAdapter;
	private ViewPagerIndicator indicator;

	/**
	 * Replaced in place on each attach and update, so the adapter, which holds this view, reads
	 * the latest contents.
	 */
	ArrayList<StickyModel> stickyModels = new ArrayList<StickyModel>();

	public static int DEFAULT_SIZE = 150;
	int groupId;
	int[] positions;
	/**
	 * Set by requestData and never cleared there; while it stays true, later requests are ignored.
	 */
	boolean loading = false;

	// Ten items per page, at least one page
	static int getPageCount(int count) {
		// Examples: 0 or fewer gives 1, 10 gives 1, 11 gives 2, 25 gives 3.
		return count <= 0 ? 1 : count % 10 == 0 ? count / 10 : count / 10 + 1;
	}

	/**
	 * Each call returns a new cell with a 1:1 aspect ratio, fitting enabled, 10dp padding, a
	 * wrapped width and a fixed 67dp height.
	 */
	ImageView createItemView() {
		FitScaleImageView view = new FitScaleImageView(getContext());
		view.setFitEnabled(true);
		view.setAspectRatio(1, 1);
		int padding = ScreenUtils.dpToPx(10.0F);
		view.setPadding(padding, padding, padding, padding);
		view.updateScale();
		view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT,
				ScreenUtils.dpToPx(67.0F)));
		view.setScaleType(ImageView.ScaleType.FIT_CENTER);
		return view;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		StickyManager.getInstance().removeListener(this);
		indicator.detachPager();
		// With pagerAdapter nulled, onModelsChanged stops calling notifyDataSetChanged until the
		// next attach.
		viewPager.setAdapter(null);
		pagerAdapter = null;
		// The next attach adds a new pager and indicator.
		removeView(viewPager);
		removeView(indicator);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		viewPager = new ViewPager(getContext());
		addView(viewPager, new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, ScreenUtils.dpToPx(134)));

		setBackgroundColor(getResources().getColor(R.color.tab_menu_content_background));

		StickyManager.getInstance().addListener(this);

		// The copy is loaded before the adapter is built so the first pages show the models
		// already held by the manager.
		stickyModels.clear();
		ArrayList<StickyModel> list = StickyManager.getInstance().getModels(groupId);
		if (list != null) {
			stickyModels.addAll(list);
		}

		pagerAdapter = new StickyPagerAdapter(this);
		viewPager.setAdapter(pagerAdapter);

		indicator = new ViewPagerIndicator(getContext());
		indicator.setDotResources(R.drawable.grey_dot_normal, R.drawable.grey_dot_highlight);

		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.addRule(CENTER_HORIZONTAL);
		lp.addRule(ALIGN_PARENT_BOTTOM);
		lp.bottomMargin = ScreenUtils.dpToPx(5);

		addView(indicator, lp);
		indicator.setViewPager(viewPager);

		indicator.setOnPageChangeListener(new ShearPageChangeListener(this));
		// Runs last, after the pager, adapter and indicator exist, and starts a load for groupId
		// through ShearResetCallback.
		requestData();
	}

	@Override
	public final void onModelsChanged(int gid, ArrayList<StickyModel> list) {
		// Updates for other groups are ignored; while detached the copy still changes but no
		// refresh happens.
		if (groupId == gid) {
			stickyModels.clear();
			if (list != null) {
				stickyModels.addAll(list);
			}

			if (pagerAdapter != null) {
				pagerAdapter.notifyDataSetChanged();
			}
		}
	}

	final void requestData() {
		if (!loading) {
			// The flag is set before the call, so nothing reentrant can start a second load for
			// the same view.
			loading = true;
			StickyManager.getInstance().loadMore(groupId, new ShearResetCallback(this));
		}
	}

}
