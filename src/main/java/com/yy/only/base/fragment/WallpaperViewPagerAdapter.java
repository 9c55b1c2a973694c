/*
 * Pager adapter that interleaves wallpaper pages with ad pages. AdProviderHelper sets the page
 * count and decides, for each position, whether the page is a wallpaper (style 0) or an ad (style
 * 1). Wallpaper pages map to a model index through getAdLimit, and ad pages map to a provider
 * through getAdStyle. Each wallpaper view is tagged with its model, so getItemPosition can force a
 * rebuild of the pages for the current and previously saved themes.
 */
package com.yy.only.base.fragment;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.yy.only.base.ad.provider.AdProviderHelper;
import com.yy.only.base.manager.ThemeManager;
import com.yy.only.diy.model.WallpaperModel;

final class WallpaperViewPagerAdapter extends PagerAdapter {
	final WallpaperViewPagerFragment fragment;

	WallpaperViewPagerAdapter(WallpaperViewPagerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final int getCount() {
		// The total comes from the wallpaper and provider counts, so it includes ad slots as well
		// as wallpapers.
		return AdProviderHelper.getAdCountByType(fragment.wallpaperModels.size(), fragment.viewProviders.size());
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		return view.equals(object);
	}

	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
		View view = null;
		fragment.wallpaperModels.size();
		int type = AdProviderHelper.getAdStyleByType(position, fragment.viewProviders.size());
		if (type == 0) {
			fragment.wallpaperModels.size();
			// getAdLimit turns a pager position into a wallpaper index that skips ad slots; the
			// same index picks the model used as the view's tag.
			view = WallpaperViewPagerFragment.createPageView(fragment, container, AdProviderHelper.getAdLimit(position, fragment.viewProviders.size()));
			fragment.wallpaperModels.size();
			view.setTag(fragment.wallpaperModels.get(AdProviderHelper.getAdLimit(position, fragment.viewProviders.size())));
		} else if (type == 1) {
			fragment.wallpaperModels.size();
			fragment.viewProviders.size();
			// getAdStyle picks the provider index for this ad slot; destroyItem uses the same
			// mapping to find that provider again.
			view = WallpaperViewPagerFragment.createAdView(fragment, container, AdProviderHelper.getAdStyle(position));
		} else if (type == 1) {
			fragment.wallpaperModels.size();
			fragment.viewProviders.size();
			view = WallpaperViewPagerFragment.createAdView(fragment, container, AdProviderHelper.getAdStyle(position));
		}
		// For any other style, no view is added and null is returned.
		if (view != null) {
			view.setOnClickListener(new PagerItemClickListener(this));
			container.addView(view);
		}
		return view;
	}

	@Override
	public final void destroyItem(ViewGroup container, int position, Object object) {
		fragment.wallpaperModels.size();
		int type = AdProviderHelper.getAdStyleByType(position, fragment.viewProviders.size());
		// An ad view is handed back to the provider that created it before it is removed from the
		// container.
		if (type == 1) {
			fragment.wallpaperModels.size();
			fragment.viewProviders.size();
			fragment.viewProviders.get(AdProviderHelper.getAdStyle(position)).destroyView((View) object);
		}
		container.removeView((View) object);
	}

	@Override
	public final int getItemPosition(Object object) {
		Object tag = ((View) object).getTag();
		if (tag != null && tag instanceof WallpaperModel) {
			String id = ((WallpaperModel) tag).getWallpaperId();
			// Example: after applying wallpaper B while A was current, the pages of A (saved in
			// themeId) and of B both return POSITION_NONE and are rebuilt.
			if (ThemeManager.getCurrentThemeId().equals(id) || fragment.themeId.equals(id)) {
				// Refresh wallpaper
				return POSITION_NONE;
			}
		}
		// Any other page keeps PagerAdapter's default, POSITION_UNCHANGED, and is not rebuilt.
		return super.getItemPosition(object);
	}
}
