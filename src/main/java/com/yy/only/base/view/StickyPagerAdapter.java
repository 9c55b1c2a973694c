/*
 * ViewPager adapter for the V1 sticker pager. Each page is a GridView whose adapter and click
 * listener are bound to that page's index.
 */
package com.yy.only.base.view;

import com.yy.only.base.utils.StickyManager;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.yy.only.base.R;

final class StickyPagerAdapter extends PagerAdapter {
	final StickyImageViewPager pager;

	StickyPagerAdapter(final StickyImageViewPager pager) {
		this.pager = pager;
	}

	public final int getCount() {
		// The pages cover the resource images plus the larger of the loaded model count and the
		// manager's total, so pages can exist for stickers not yet loaded.
		int finalPage = this.pager.positions == null ? 0
				: this.pager.positions.length;
		finalPage += Math.max(this.pager.stickyModels.size(),
				StickyManager.getInstance().getTotalCount(this.pager.groupId));
		return StickyImageViewPager.getPageCount(finalPage);
	}

	@Override
	public final int getItemPosition(Object object) {
		// Returning POSITION_NONE makes ViewPager rebuild every page on notifyDataSetChanged,
		// which re-reads the grids after the counts change.
		return POSITION_NONE;
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
		LayoutInflater inflater = LayoutInflater.from(container.getContext());
		View v = inflater.inflate(R.layout.sticky_gridview, null);
		GridView view = (GridView) v.findViewById(R.id.sticky_grid_view);
		view.setAdapter(new StickyGridAdapter(this, position));
		view.setOnItemClickListener(new StickyGridClickListener(this, position));
		container.addView(v);
		return v;
	}

	@Override
	public final void destroyItem(ViewGroup container, int position,
			Object object) {
		if (object != null)
			container.removeView((View) object);
	}
}
