/*
 * Gives the AdBanner's pager one centre-cropped ImageView per entry of banner.models, loads each
 * ad image through banner.helper into a cache file named by the URL's hash, and attaches an
 * IndexClickListener that carries the page index.
 */
package com.yy.only.base.view;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.yy.only.base.ad.model.AdModel;
import com.yy.only.base.utils.StoragePaths;

/**
 * One image page per ad of the banner; a tapped page opens its ad.
 */
final class AdBannerPagerAdapter extends PagerAdapter {
	final AdBanner banner;

	AdBannerPagerAdapter(AdBanner banner) {
		this.banner = banner;
	}

	@Override
	public final int getCount() {
		return banner.models.size();
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		// Each page's key object is its ImageView, so the view is matched against itself.
		return view == object;
	}

	@Override
	public final int getItemPosition(Object object) {
		// POSITION_NONE makes every notifyDataSetChanged rebuild all pages, so a changed model
		// list shows at once.
		return POSITION_NONE;
	}

	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
		ImageView view = new ImageView(container.getContext());
		view.setScaleType(ImageView.ScaleType.CENTER_CROP);
		AdModel model = banner.models.get(position);
		// The cache file is the image cache directory plus the URL's hashCode, so the same URL
		// always maps to the same file.
		banner.helper.displayImage(view, model.getAdImageUrl(), StoragePaths.getImageCacheDir() + model.getAdImageUrl().hashCode());
		view.setOnClickListener(new IndexClickListener(this, position));
		container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		return view;
	}

	@Override
	public final void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
