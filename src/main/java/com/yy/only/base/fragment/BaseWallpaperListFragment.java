/*
 * Holds the wallpaper list, the ad list and the paging state behind wallpaper list screens. Both
 * load methods zip a wallpaper-loading observable with an ad observable and keep the subscription
 * for onDestroy to cancel. onRefreshResult replaces the list and reopens paging; onNextPageResult
 * appends a page or marks the end. A single loading flag blocks overlapping loads. Item actions go
 * to the host activity when it implements WallpaperListCallback. Unlike the theme base class, a
 * refresh always asks for the first 24 wallpapers and applies any result that has hasMore, with no
 * version check.
 */
package com.yy.only.base.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;

import com.yy.only.base.BaseApplication;
import com.yy.only.base.ad.provider.AdProviderHelper;
import com.yy.only.base.config.ConfigManager;
import com.yy.only.base.manager.AdItem;
import com.yy.only.base.manager.NativeAdLoader;
import com.yy.only.base.utils.ScreenUtils;
import com.yy.only.diy.model.WallpaperModel;

import java.util.ArrayList;

import org.json.JSONObject;

public abstract class BaseWallpaperListFragment extends BaseFragment
{
	/**
	 * Set in onAttach only for a host implementing WallpaperListCallback, cleared in onDetach;
	 * while null, clicks go nowhere.
	 */
	protected WallpaperListCallback listener;
	/**
	 * Exists only when hasAdsEnabled() and the ad config both allow it; otherwise ad requests are
	 * replaced by an empty list.
	 */
	protected NativeAdLoader adManager;
	/**
	 * The most recent load; overwritten by each load and unsubscribed in onDestroy.
	 */
	private rx.Subscription subscription;
	/**
	 * Final and edited in place, so every holder of this reference sees updates.
	 */
	protected final ArrayList<WallpaperModel> wallpaperList = new ArrayList<WallpaperModel>();
	protected final ArrayList<AdItem> adItems = new ArrayList<AdItem>();
	/**
	 * Package-private so same-package classes can reach it; both load methods skip while it is
	 * true.
	 */
	boolean loading = false;
	/**
	 * Set when a page with hasMore returns nothing, and cleared again by a successful refresh.
	 */
	protected boolean endReached = false;
	protected long lastVersion = 0;

	static View createFooterView(BaseWallpaperListFragment fragment)
	{
		View view = new View(fragment.getActivity());
		// Blank 80dp footer spacer.
		view.setLayoutParams(new AbsListView.LayoutParams(0, ScreenUtils.dpToPx(80.0F)));
		return view;
	}

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		if (activity instanceof WallpaperListCallback)
		{
			listener = (WallpaperListCallback) activity;
		}
	}

	@Override
	public void onDetach()
	{
		super.onDetach();
		listener = null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// With the base hasAdsEnabled returning false, no ad loader is made unless a subclass
		// enables ads.
		if (hasAdsEnabled() && ConfigManager.getInstance().isAdAppListEnable())
		{
			this.adManager = BaseApplication.getInstance().getAdManagerFactory().createAdManager(getActivity());
		}
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		if (subscription != null)
		{
			subscription.unsubscribe();
			subscription = null;
		}
		// Reset so that no load stays blocked by a stale flag.
		loading = false;
	}

	public void scrollToPosition(int position)
	{
	}

	protected final void onWallpaperItemClicked(int position)
	{
		dispatchItemAction(position, 0);
	}

	protected final void dispatchItemAction(int position, int action)
	{
		if (listener != null)
		{
			listener.onWallpapersLoaded(wallpaperList, adItems, position, action);
		}
	}

	protected static void bindWallpaperView(View contentView, WallpaperModel wallpaper)
	{
		// The view's tag must be a ListItemHolder; a null wallpaper leaves the cell as it was.
		ListItemHolder holder = (ListItemHolder) contentView.getTag();
		if (wallpaper != null)
		{
			// The stored wallpaper id is what refreshAppliedState compares with the current
			// wallpaper.
			holder.title = wallpaper.getWallpaperId();
			holder.thumbnail.bindWallpaper(wallpaper);
		}
	}

	protected final void loadInitialPage()
	{
		if (!loading)
		{
			// The initial request always sizes its ads for 24 wallpapers, whatever is already
			// loaded, with at least 10 ads.
			int limit = AdProviderHelper.getAdCount(INITIAL_WALLPAPER_COUNT);
			limit = limit < BaseWallpaperListFragment.INITIAL_AD_COUNT ? BaseWallpaperListFragment.INITIAL_AD_COUNT
					: limit;
			subscription = rx.Observable.zip(
					rx.Observable.create(new PageLoadAction(this)),
					createAdObservable(limit), new PairZipFunc(this))
					.doOnSubscribe(new ListLoadingOnAction(this))
					.doOnTerminate(new WallpaperStopLoadingAction(this))
					.subscribe(new WallpaperListSubscriber(this));
		}
	}

	protected void onRefreshResult(boolean hasMore, ArrayList<WallpaperModel> list, long version)
	{
		loading = false;
		// Any refresh flagged hasMore replaces the list and clears endReached, so paging can
		// resume after a refresh; otherwise only loading is cleared.
		if (hasMore)
		{
			lastVersion = version;
			endReached = false;
			replaceWallpapers(list);
			onLoadFinished();
			onDataChanged();
		}
	}

	protected final void loadNextPage()
	{
		if (canLoadMore() && !loading && !endReached)
		{
			// Count after one more page, e.g. 24 loaded gives 48.
			int itemCount = wallpaperList.size() + PAGE_WALLPAPER_NORMAL;
			int adCount = adItems.size();
			int limit = AdProviderHelper.getAdCount(itemCount) - adCount;
			// Below zero this becomes 0, so no ads are fetched; otherwise it is always
			// PAGE_AD_NORMAL (10), whatever the computed difference.
			limit = limit < 0 ? 0 : BaseWallpaperListFragment.PAGE_AD_NORMAL;
			subscription = rx.Observable.zip(
					rx.Observable.create(new WallpaperLoader(this)),
					createAdObservable(limit), new WallpaperNextPageZipFunc(this))
					.doOnSubscribe(new ListLoadingOnRetryAction(this))
					.doOnTerminate(new ListLoadingOffAction(this))
					.subscribe(new ListSubscriber(this));
		}
	}

	protected void onNextPageResult(boolean hasMore, ArrayList<WallpaperModel> list, long version)
	{
		loading = false;
		if (hasMore)
		{
			// A null or empty page marks the end and stops further loadNextPage calls until the
			// next refresh.
			if (list == null || list.isEmpty())
			{
				this.endReached = true;
			}
			else if (list != null && !list.isEmpty())
			{
				wallpaperList.addAll(list);
				this.onDataChanged();
			}
		}
	}

	protected void replaceWallpapers(ArrayList<WallpaperModel> wallpapers)
	{
		// Refilled in place because wallpaperList is final and shared.
		wallpaperList.clear();
		wallpaperList.addAll(wallpapers);
		this.onDataChanged();
	}

	protected void onDataChanged()
	{
	}

	protected void onListUpdated()
	{
	}

	protected com.duowan.mobile.netroid.request.JsonObjectRequest createRequest(
			int offset,
			int pageSize,
			com.duowan.mobile.netroid.Listener<JSONObject> rl)
	{
		// Returns null unless a subclass overrides it.
		return null;
	}

	protected static final int INITIAL_WALLPAPER_COUNT = 24;
	protected static final int INITIAL_AD_COUNT = 10;
	protected static final int PAGE_WALLPAPER_NORMAL = 24;
	protected static final int PAGE_AD_NORMAL = 10;

	protected void onLoadFinished()
	{
	}

	protected boolean canLoadMore()
	{
		return true;
	}

	private rx.Observable<ArrayList<AdItem>> createAdObservable(int adLimit)
	{
		rx.Observable<ArrayList<AdItem>> adObservable = null;
		// When ads are off, no loader exists, or the limit is 0, an empty list is emitted at once
		// so zip still pairs it with the wallpaper result.
		if (hasAdsEnabled() && this.adManager != null && adLimit > 0)
		{
			adObservable = rx.Observable.create(new WallpaperAdLoader(this, adLimit));
		}
		else
		{
			adObservable = rx.Observable.just(new ArrayList<AdItem>());
		}
		return adObservable;
	}

	protected boolean hasAdsEnabled()
	{
		// Ads stay off unless a subclass returns true.
		return false;
	}
}
