/*
 * Holds the theme list, the ad list and the paging state for theme list screens. loadInitialPage
 * and loadNextPage each zip a theme-loading observable with an ad observable, attach subscribe and
 * terminate actions, and keep the resulting subscription so onDestroy can cancel it.
 * onRefreshResult replaces the theme list, and onNextPageResult appends a page or marks the end.
 * The loading flag gates both loads and is cleared by both result methods and by onDestroy. Clicks
 * reach the host activity, when it implements ThemeDataCallback, together with both lists.
 * Subclasses change behaviour through the empty hooks, canLoadMore, hasAdsEnabled and
 * createRequest.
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
import com.yy.only.diy.model.ThemePackageModel;

import java.util.ArrayList;

import org.json.JSONObject;

public abstract class BaseThemeListFragment
		extends
			BaseFragment
{
	/**
	 * Set only when the host activity implements ThemeDataCallback and cleared on detach; while it
	 * is null, item actions are dropped.
	 */
	protected ThemeDataCallback listener;
	/**
	 * Created only when hasAdsEnabled() and the remote ad config both allow it; when it is null,
	 * no ads are requested.
	 */
	protected NativeAdLoader adManager;
	/**
	 * The latest load; each load overwrites it, and onDestroy unsubscribes whichever one is
	 * current.
	 */
	private rx.Subscription subscription;
	/**
	 * Final and changed in place, so adapters and the listener that hold this reference see every
	 * update.
	 */
	protected final ArrayList<ThemePackageModel> themeList = new ArrayList<ThemePackageModel>();
	protected final ArrayList<AdItem> adItems = new ArrayList<AdItem>();
	/**
	 * Package-private so classes in the same package can reach it; while true, both load methods
	 * do nothing.
	 */
	boolean loading = false;
	/**
	 * Set when a page with hasMore comes back empty; nothing in this class resets it, so paging
	 * stops for the rest of the fragment's life.
	 */
	protected boolean endReached = false;
	/**
	 * Version of the last applied refresh, compared by onRefreshResult to skip unchanged data.
	 */
	protected long lastVersion = 0;

	static View createFooterView(BaseThemeListFragment fragment)
	{
		View view = new View(fragment.getActivity());
		// Blank spacer 80dp tall, used as a list footer.
		view.setLayoutParams(new AbsListView.LayoutParams(0, ScreenUtils.dpToPx(80.0F)));
		return view;
	}

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		if (activity instanceof ThemeDataCallback)
		{
			listener = (ThemeDataCallback) activity;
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
		// The base hasAdsEnabled returns false, so no ad loader exists unless a subclass overrides
		// it.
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
		// Cleared so that a fragment re-created from the same state does not start with a stale
		// loading flag blocking loads.
		loading = false;
	}

	public void scrollToPosition(int position)
	{
	}

	protected final void onThemeItemClicked(int position)
	{
		// Action 0 is a plain item click.
		dispatchItemAction(position, 0);
	}

	protected final void dispatchItemAction(int position, int action)
	{
		if (listener != null)
		{
			listener.onDataLoaded(this.themeList, this.adItems, position, action);
		}
	}

	protected static void bindThemeView(View contentView, ThemePackageModel theme)
	{
		// The view's tag must already be a ThemeListViewHolder; a null theme leaves the view
		// unchanged.
		ThemeListViewHolder holder = (ThemeListViewHolder) contentView.getTag();
		if (theme != null)
		{
			// The stored theme id is what the grid's refreshAppliedState compares with the current
			// theme.
			holder.label = theme.getThemeID();
			holder.listItemView.bindTheme(theme);
			if (theme.isOriginalTheme())
			{
				holder.originalLabelView.setVisibility(View.VISIBLE);
			}
			else
			{
				holder.originalLabelView.setVisibility(View.GONE);
			}
		}
	}

	protected final void loadInitialPage()
	{
		if (!loading)
		{
			// The first load asks for 24 themes; a later refresh reloads as many as are already
			// shown, e.g. 72 when 72 are loaded, so the list does not shrink.
			int count = this.themeList.isEmpty() ? BaseThemeListFragment.INITIAL_THEME_COUNT : this.themeList
					.size();
			int limit = AdProviderHelper.getAdCount(count);
			// The ad request is never below 10; e.g. if getAdCount(24) returns 3, 10 ads are still
			// requested.
			limit = limit < BaseThemeListFragment.INITIAL_AD_COUNT ? BaseThemeListFragment.INITIAL_AD_COUNT
					: limit;
			// zip emits only once both the theme source and the ad source have emitted, so the
			// combiner always gets a theme result and an ad list together.
			subscription = rx.Observable.zip(
					rx.Observable.create(new ThemeListPageLoader(this, count)),
					createAdObservable(limit), new ThemeListPairCombiner(this))
					.doOnSubscribe(new ThemeListStartLoadingAction(this))
					.doOnTerminate(new ThemeListStopLoadingAction(this))
					.subscribe(new ThemeListSubscriber(this));
		}
	}

	protected void onRefreshResult(boolean hasMore, ArrayList<ThemePackageModel> list, long version)
	{
		loading = false;
		// The list is replaced only when hasMore is true and the data differs: a new version,
		// version -1, or more items than shown. For example, with lastVersion 5, version 5, 48
		// shown and 24 received, nothing changes; with hasMore false, only the loading flag is
		// cleared.
		if (hasMore && (lastVersion != version || version == -1 || themeList.size() < list.size()))
		{
			lastVersion = version;
			replaceThemes(list);
			onLoadFinished();
			onDataChanged();
		}
	}

	protected final void loadNextPage()
	{
		if (canLoadMore() && !loading && !endReached)
		{
			// The number of themes there will be after one more page of 24, e.g. 48 loaded gives
			// 72.
			int themeCount = themeList.size() + BaseThemeListFragment.PAGE_THEME_NORMAL;
			int adCount = adItems.size();
			int limit = AdProviderHelper.getAdCount(themeCount) - adCount;
			// A negative difference turns into 0, so no ads are requested; any other value is
			// replaced by PAGE_AD_NORMAL. For example, getAdCount(72) - 8 = 4 still requests 10
			// ads.
			limit = limit < 0 ? 0 : BaseThemeListFragment.PAGE_AD_NORMAL;
			subscription = rx.Observable.zip(
					rx.Observable.create(new ThemeNextPageLoader(this)),
					createAdObservable(limit), new ThemeListPairMerger(this))
					.doOnSubscribe(new ThemeListSetLoadingAction(this))
					.doOnTerminate(new ThemeListClearLoadingAction(this))
					.subscribe(new ThemeNextPageSubscriber(this));
		}
	}

	protected void onNextPageResult(boolean hasMore, ArrayList<ThemePackageModel> list, long version)
	{
		loading = false;
		if (hasMore)
		{
			// An empty or null page marks the end, and loadNextPage refuses to run after that.
			if (list == null || list.isEmpty())
			{
				this.endReached = true;
			}
			else if (list != null && !list.isEmpty())
			{
				themeList.addAll(list);
				this.onDataChanged();
			}
		}
	}

	protected void replaceThemes(ArrayList<ThemePackageModel> themes)
	{
		// Cleared and refilled in place rather than replaced, since themeList is final and shared
		// by reference.
		themeList.clear();
		themeList.addAll(themes);
		this.onDataChanged();
	}

	protected void onDataChanged()
	{
	}

	protected void onListUpdated()
	{
	}

	/**
	 * Returns null here; subclasses that fetch from the server, such as BannerThemeListFragment,
	 * override it.
	 */
	protected com.duowan.mobile.netroid.request.JsonObjectRequest createRequest(
			int offset,
			int pageSize,
			com.duowan.mobile.netroid.Listener<JSONObject> rl)
	{
		return null;
	}

	protected static final int INITIAL_THEME_COUNT = 24;
	protected static final int INITIAL_AD_COUNT = 10;
	protected static final int PAGE_THEME_NORMAL = 24;
	protected static final int PAGE_AD_NORMAL = 10;
	/**
	 * Number of unseen themes left below the visible area at which the grid starts loading the
	 * next page.
	 */
	protected static final int SHOULD_LOAD_MORE_AHEAD = 12;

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
		// When ads are off, there is no ad loader, or the limit is 0, a single empty list is
		// emitted instead; zip would never emit without a value from both sources.
		if (hasAdsEnabled() && this.adManager != null && adLimit > 0)
		{
			adObservable = rx.Observable.create(new AdsLoadAction(this, adLimit));
		}
		else
		{
			adObservable = rx.Observable.just(new ArrayList<AdItem>());
		}
		return adObservable;
	}

	protected boolean hasAdsEnabled()
	{
		// Default false: ads stay off unless a subclass overrides this.
		return false;
	}
}
