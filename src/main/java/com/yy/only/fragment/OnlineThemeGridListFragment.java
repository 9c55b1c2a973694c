/*
 * Shows an online theme catalogue as a paged grid with pull-to-refresh, network-error hints,
 * optional native ads and animated thumbnails. Subclasses supply requestPage, which fetches
 * entries from a given offset. loadFirstPage and loadNextPage pass it callback objects, and the
 * shared themes list is refilled through setThemes (replace) or mergeThemes (append), which notify
 * both the grid adapter and the pager adapter. The flags reloading, loadingMore, canLoadMore and
 * loadBlocked decide which requests may start. onCreate must run before onCreateView, whose views
 * the refresh, hint and binding methods rely on.
 */
package com.yy.only.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.e.ads.nativ.NativeADDataRef;
import com.yy.only.ad.nativead.NativeAdListener;
import com.yy.only.ad.nativead.NativeAdManager;
import com.yy.only.common.OnlyApplication;
import com.yy.only.config.ConfigManager;
import com.yy.only.core.ThemeManager;
import com.yy.only.diy.model.ThemePackageModel;
import com.yy.only.report.ReportManager;
import com.yy.only.safe1.R;
import com.yy.only.utils.AppIconCache;
import com.yy.only.utils.DebugLog;
import com.yy.only.utils.FileUtils;
import com.yy.only.utils.ReloadListener;
import com.yy.only.utils.RequestHolder;
import com.yy.only.utils.ShareManager;
import com.yy.only.utils.ValueHolder;
import com.yy.only.view.HeaderGridView;
import com.yy.only.view.LockLoadingView;
import com.yy.only.view.PullListener;
import com.yy.only.view.PullToRefreshView;
import com.yy.only.view.RefreshListener;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONObject;

public abstract class OnlineThemeGridListFragment extends OnlineThemeListFragment implements OnScrollListener,
        OnItemClickListener, NativeAdListener, ReloadListener, PullListener, RefreshListener {
    private static final String TAG = "ThemeFragment";
    /**
     * Backing list for the grid adapter, the pager adapter and getThemes. It is refilled in place
     * with clear and addAll, so anyone holding a reference always sees the current content.
     */
    protected ArrayList<ThemePackageModel> themes = new ArrayList<ThemePackageModel>();
    private View rootView;
    protected HeaderGridView gridView;
    PullToRefreshView pullToRefreshView;
    View networkHint;
    private TextView networkHintText;
    private View retryReload;
    private View networkHintEmpty;
    private TextView networkHintEmptyText;
    private View networkHintEmptyReload;
    private LockLoadingView loadingView;
    private ImageView networkError;
    private AppIconCache imageLoader;
    protected BaseAdapter adapter;
    private BroadcastReceiver themeReceiver;
    private NativeAdManager adManager;
    /**
     * When true, loadNextPage returns at once without requesting anything.
     */
    boolean loadBlocked = false;
    private boolean loadingMore = false;
    /**
     * True while a first-page request is in flight. It blocks a second loadFirstPage and every
     * loadNextPage; onDestroy clears it after cancelling the request.
     */
    boolean reloading = false;
    /**
     * When set, onResume calls refresh. loadFirstPage clears it.
     */
    boolean reloadOnResume = false;
    /**
     * Set to true at each first-page load. loadNextPage requires it to be true.
     */
    private boolean canLoadMore = false;
    /**
     * Handle of the in-flight first-page request, returned by requestPage. onDestroy calls g() on
     * it and drops it.
     */
    com.duowan.mobile.netroid.b.c reloadRequest = null;
    private com.duowan.mobile.netroid.b.c loadMoreRequest = null;
    private RequestHolder<JSONObject> requestHolder = null;
    /**
     * onPositionChanged uses this flag so that pendingLoader is posted only once while a post is
     * outstanding. pendingPosition keeps the latest requested position.
     */
    boolean delayedLoadScheduled = false;
    int pendingPosition = -1;
    Runnable pendingLoader = new DelayedLoadRunnable(this);
    /**
     * While true, each loaded thumbnail gets its column-specific slide animation. onImageLoaded
     * turns it off once a thumbnail beyond position 8 arrives.
     */
    private boolean animateFirstRows = true;
    /**
     * Bound to the thread that constructs the fragment. onRefresh posts its work here.
     */
    private Handler mainHandler = new Handler();

    // Marks the visible item of the currently applied theme.
    void updateAppliedTheme() {
        // Only child views currently attached to the grid are updated; items scrolled out of view
        // are left as they are.
        if (gridView != null) {
            String appliedThemeId = ThemeManager.getAppliedThemeId();
            for (int i = 0; i < gridView.getChildCount(); i++) {
                View child = gridView.getChildAt(i);
                if (child != null && child.getTag() instanceof ThemeViewHolder) {
                    ThemeViewHolder holder = (ThemeViewHolder) child.getTag();
                    // equals is called on the holder's id, so the holder id must be non-null. If
                    // no theme is applied and the id is null, every item is marked not applied.
                    if (holder.themeId.equals(appliedThemeId)) {
                        holder.thumbView.setApplied(true);
                    } else {
                        holder.thumbView.setApplied(false);
                    }
                }
            }
        }
    }

    @Override
    protected final ArrayList<ThemePackageModel> getThemes() {
        return themes;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ad manager exists only when the ad list is enabled. Otherwise adManager stays null,
        // and bindAdView and the onResume ad refresh do nothing.
        if (ConfigManager.getInstance().isAdAppListEnable()) {
            adManager = NativeAdManager.create(this);
        }
        imageLoader = new AppIconCache();
        // Loaded images come back to this fragment through onImageLoaded.
        imageLoader.setListener(this);

        themeReceiver = new ThemeChangeReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.yy.only.ACTION_APPLY_THEME_CHANGED");
        // Registered on the activity; onDestroy must unregister the same receiver.
        getActivity().registerReceiver(themeReceiver, filter);
        // The subclass hook runs last, so it can rely on the ad manager, image loader and receiver
        // already existing. It may also install its own adapter before onCreateView.
        onSetup();
    }

    protected void onSetup() {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (ConfigManager.getInstance().isAdAppListEnable() && adManager != null) {
            adManager.refreshAds();
        }
        if (reloadOnResume) {
            Log.i(TAG, "reload on resume");
            refresh();
        }
        // Rebinding here pairs with onStop: views flagged needsRebind reload their thumbnails in
        // bindThemeView even though their theme id is unchanged.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            Log.d("onResume", "notifyDataSetChanged");
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Relies on onCreateView having created gridView. Attached thumbnails are swapped for a
        // grey placeholder and flagged, so the next bind reloads them.
        for (int i = 0; i < gridView.getChildCount(); i++) {
            View child = gridView.getChildAt(i);
            if (child != null) {
                Object tag = child.getTag();
                if (tag instanceof ThemeViewHolder) {
                    ThemeViewHolder holder = (ThemeViewHolder) tag;
                    holder.thumbView.setImageDrawable(new ColorDrawable(Color.parseColor("#f3f3f3")));
                    holder.needsRebind = true;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The request holder wraps the first-page callback. Cancelling it and both network
        // requests keeps results from arriving after the fragment is gone.
        if (requestHolder != null) {
            requestHolder.cancel();
            requestHolder = null;
        }
        if (reloadRequest != null) {
            reloadRequest.g();
            reloadRequest = null;
            reloading = false;
        }
        if (loadMoreRequest != null) {
            loadMoreRequest.g();
            loadMoreRequest = null;
            loadingMore = false;
        }

        getActivity().unregisterReceiver(themeReceiver);
        // The listener is cleared before release so that image callbacks cannot reach the
        // destroyed fragment.
        imageLoader.setListener(null);
        imageLoader.release();
        imageLoader = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The root view is built once and cached. Later calls return the same tree without
        // re-inflating or reloading; onDestroyView detaches it from its old parent so it can be
        // attached again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.online_theme_fragment, container, false);
            pullToRefreshView = (PullToRefreshView) rootView.findViewById(R.id.mf_pull_to_refresh_view);
            pullToRefreshView.disablePullUp();
            pullToRefreshView.hideFooterView();
            networkHint = rootView.findViewById(R.id.network_hint);
            networkHintText = (TextView) rootView.findViewById(R.id.network_hint_text);
            retryReload = rootView.findViewById(R.id.retry_reload);
            networkHintEmpty = rootView.findViewById(R.id.network_hint_empty);
            networkHintEmptyText = (TextView) rootView.findViewById(R.id.network_hint_empty_text);
            loadingView = (LockLoadingView) rootView.findViewById(R.id.network_loading);
            networkError = (ImageView) rootView.findViewById(R.id.network_error);
            networkHintEmptyReload = rootView.findViewById(R.id.network_hint_empty_reload);
            gridView = (HeaderGridView) rootView.findViewById(R.id.my_grid_view);
            gridView.setOnItemClickListener(this);
            gridView.setOnScrollListener(this);
            View header = createHeaderView();
            if (header != null) {
                gridView.addHeaderView(header);
            }

            // A subclass may have set the adapter already, for example in onSetup. Only otherwise
            // is the default grid adapter used.
            if (adapter == null) {
                adapter = new ThemeGridAdapter2(this);
            }
            gridView.setAdapter(adapter);

            pullToRefreshView.setPullListener((PullListener) this);
            pullToRefreshView.setRefreshListener((RefreshListener) this);

            // Both hint areas start hidden. The refresh below then shows the loading state and
            // triggers the first load.
            networkHint.setVisibility(View.INVISIBLE);
            networkHintEmpty.setVisibility(View.INVISIBLE);
            retryReload.setOnClickListener(new RetryClickListener(this));
            networkHintEmptyReload.setOnClickListener(new EmptyReloadClickListener(this));

            refresh();
        }
        return rootView;
    }

    /**
     * With an empty list, shows the centre loading spinner, hides the error parts and loads the
     * first page directly. With themes already present, it only starts the pull-to-refresh
     * animation, so the visible grid stays in place.
     */
    public final void refresh() {
        hideNetworkHint();
        if (themes.isEmpty()) {
            networkHintEmpty.setVisibility(View.VISIBLE);
            networkHintEmptyText.setVisibility(View.INVISIBLE);
            networkHintEmptyReload.setVisibility(View.INVISIBLE);
            networkError.setVisibility(View.INVISIBLE);
            loadingView.setVisibility(View.VISIBLE);
            loadFirstPage();
        } else {
            if (pullToRefreshView != null) {
                pullToRefreshView.startRefreshing();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // An Android View that still has a parent cannot be added to another one. Detaching the
        // cached rootView lets the next onCreateView return it.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
    }

    protected View createHeaderView() {
        return null;
    }

    private int scrollState = OnScrollListener.SCROLL_STATE_IDLE;

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Thumbnails requested during a fling are passed to loadImage with immediate loading off.
        // They are fetched here once scrolling stops.
        switch (scrollState) {
            case OnScrollListener.SCROLL_STATE_IDLE:
                imageLoader.loadDeferred();
                break;
            case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                break;
            case OnScrollListener.SCROLL_STATE_FLING:
                break;
        }
        // Stored for the bind methods, which load images immediately unless the grid is flinging.
        this.scrollState = scrollState;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (gridView.getAdapter() != null) {
            // With the examine switch on, paging stops once the grid holds more than 54 items.
            // Example: with 30 items above, 12 visible and 54 in total, 12 remain below, which is
            // at most 18, so the next page loads. At 55 or more items, nothing loads.
            if (!ConfigManager.getInstance().getExamineSwitch() || totalItemCount <= 54) {
                // Load the next page when fewer than 18 items remain below the visible ones.
                if ((totalItemCount - (visibleItemCount + firstVisibleItem)) <= 18) {
                    loadNextPage();
                }
            }
        }
    }

    @Override
    public final void onReload() {
        // Routed through loadFirstPage, so it is ignored while a reload is already running.
        loadFirstPage();
    }

    /**
     * Implemented by subclasses to request entries starting at index from and deliver the JSON
     * result to listener. The returned handle is stored so the request can be cancelled with g().
     */
    abstract protected com.duowan.mobile.netroid.b.c requestPage(int from,
            com.duowan.mobile.netroid.p<JSONObject> listener);

    protected final void loadFirstPage() {
        // Only one first-page request may run at a time.
        if (reloading) {
            return;
        }
        reloading = true;
        reloadOnResume = false;
        canLoadMore = true;
        // A pending load-more is cancelled so its page cannot be appended to a list that the
        // reload is about to replace.
        if (loadMoreRequest != null) {
            loadMoreRequest.g();
            resetLoadMore();
        }
        ValueHolder<Long> version = new ValueHolder<>(0L);
        DebugLog.log("reload:[0,17]");
        ReloadCallback callback = new ReloadCallback(this, getActivity(), version);
        // The callback is wrapped in a RequestHolder so onDestroy can cancel delivery as well as
        // the network request.
        requestHolder = new RequestHolder<JSONObject>(callback);
        reloadRequest = requestPage(0, requestHolder);
    }

    /**
     * The next page starts at the current list size. Example: with 36 themes it requests from 36,
     * logged as [36,54].
     */
    public final void loadNextPage() {
        if (loadingMore || reloading || loadBlocked || !canLoadMore) {
            return;
        }
        loadingMore = true;
        ValueHolder<Long> version = new ValueHolder<>(0L);
        DebugLog.log("load more:[" + themes.size() + "," + (themes.size() + 18) + "]");
        loadMoreRequest = requestPage(themes.size(), new LoadMoreCallback(this, getActivity(), version));
    }

    private void resetLoadMore() {
        loadingMore = false;
        loadMoreRequest = null;
    }

    /**
     * With the examine switch on and more than two entries, slot 0 is swapped with a random index
     * in [1, size-1], then slot 1 with one in [2, size-1]. Example: with size 5, the indices are
     * nextInt(4)+1, giving 1 to 4, and nextInt(3)+2, giving 2 to 4. The caller's list is modified
     * before it is copied.
     */
    protected final void setThemes(ArrayList<ThemePackageModel> result) {
        if (ConfigManager.getInstance().getExamineSwitch()) {
            int size = result.size();
            if (size > 2) {
                // Swap the first two entries with randomly chosen later ones.
                Random random = new Random();
                int index = random.nextInt(size - 1) + 1;
                ThemePackageModel theme = result.get(0);
                result.set(0, result.get(index));
                result.set(index, theme);

                random = new Random();
                int index2 = random.nextInt(size - 2) + 2;
                ThemePackageModel theme2 = result.get(1);
                result.set(1, result.get(index2));
                result.set(index2, theme2);
            }
        }
        themes.clear();
        themes.addAll(result);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            Log.d("resetThemes", "notifyDataSetChanged");
        }
        // pagerAdapter comes from the parent class and is notified so the pager shows the same
        // list as the grid.
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    protected abstract boolean isCacheValid(long version);

    protected abstract void applyThemes(ArrayList<ThemePackageModel> result, long version);

    protected abstract boolean acceptThemes(ArrayList<ThemePackageModel> result);

    /**
     * Appends entries whose theme ID is not already in themes and returns whether anything was
     * added. Example: themes {a,b} and result {b,c} append c and return true. The check runs only
     * against existing themes, so an ID repeated within result is appended each time.
     */
    protected final boolean mergeThemes(ArrayList<ThemePackageModel> result) {
        ArrayList<ThemePackageModel> newThemes = new ArrayList<ThemePackageModel>();
        for (ThemePackageModel theme : result) {
            boolean contains = false;
            for (ThemePackageModel theme2 : themes) {
                if (theme2.getThemeID().compareTo(theme.getThemeID()) == 0) {
                    contains = true;
                    break;
                }
            }
            if (!contains) {
                newThemes.add(theme);
            }
        }
        if (!newThemes.isEmpty()) {
            themes.addAll(newThemes);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
                Log.d("mergeThemes", "notifyDataSetChanged");
            }
            if (pagerAdapter != null) {
                pagerAdapter.notifyDataSetChanged();
            }
            return true;
        }
        return false;
    }

    /**
     * position indexes themes directly. The image is reloaded only when the view shows a different
     * theme id or was flagged by onStop. Otherwise only bindTheme runs, so recycled views keep
     * their already-loaded bitmap.
     */
    protected final void bindThemeView(View view, int position) {
        ThemeViewHolder holder = (ThemeViewHolder) view.getTag();
        final ThemePackageModel theme = themes.get(position);
        if (theme != null) {
            if (holder.themeId.compareTo(theme.getThemeID()) != 0 || holder.needsRebind) {
                holder.themeId = theme.getThemeID();
                holder.needsRebind = false;
                ((ThumbTag) holder.thumbView.getTag()).position = position;
                holder.thumbView.clearAnimation();
                holder.thumbView.setImageDrawable(new ColorDrawable(Color.parseColor("#f3f3f3")));
                imageLoader.loadImage(holder.thumbView, holder.progressView, theme.getSmallThumbUrl(),
                        FileUtils.getThumbCachePath(theme.getThemeID()),
                        scrollState != OnScrollListener.SCROLL_STATE_FLING);
            }
            holder.thumbView.bindTheme(theme);
            Log.d("bindThemeListItemView", "theme != null");
        }
    }

    /**
     * equals is called on holder.title, so the holder must start with a non-null title. An ad is
     * rebound, and its exposure reported, only when its title differs from the view's or the view
     * was flagged by onStop.
     */
    public final void bindAdView(View view, int position) {
        AdViewHolder holder = (AdViewHolder) view.getTag();
        if (adManager != null) {
            NativeADDataRef adInfo = adManager.getAd(position);
            if (adInfo != null) {
                if (!(holder.title.equals(adInfo.getTitle())) || holder.needsRebind) {
                    holder.needsRebind = false;
                    holder.title = adInfo.getTitle();
                    String iconUrl = adInfo.getIconUrl();
                    holder.iconView.setImageDrawable(new ColorDrawable(Color.parseColor("#f3f3f3")));

                    // Ad icons are cached under the hash of their URL, because an ad has no theme
                    // id.
                    imageLoader.loadImage(holder.iconView, holder.iconProgressView, adInfo.getIconUrl(),
                            FileUtils.getThumbCachePath(String.valueOf(iconUrl.hashCode())),
                            scrollState != OnScrollListener.SCROLL_STATE_FLING);
                    holder.titleView.setText(adInfo.getTitle());
                    holder.descView.setText(adInfo.getDesc());
                    adInfo.onExposured(holder.adView);
                }
                Log.d("bindThemeListADItemView", "adInfo != null"
                        + "index:" + String.valueOf(position));
            } else {
                Log.d("bindThemeListADItemView", "adInfo == null");
            }
        }
    }

    public final void updateNetworkHint() {
        // getActivity is needed for the connectivity service, so nothing is done while the
        // fragment is detached.
        if (isAdded()) {
            ConnectivityManager connMgr = (ConnectivityManager) getActivity()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiInFo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobileInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            final boolean wifiConnected = wifiInFo != null && wifiInFo.isConnectedOrConnecting();
            final boolean mobileConnected = mobileInfo != null && mobileInfo.isConnectedOrConnecting();
            // With themes shown, a slide-down bar is used; with an empty list, the centre error
            // view with a reload button is used. In both cases the text distinguishes no
            // connection from an unstable one.
            if (!themes.isEmpty()) {
                // The slide-down restarts when the bar is hidden or still has an animation
                // attached, such as a slide-up that is running.
                if (networkHint.getVisibility() == View.INVISIBLE || networkHint.getAnimation() != null) {
                    networkHint.clearAnimation();
                    Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_down);
                    anim.setDuration(300);
                    anim.setAnimationListener(new SlideDownListener(this));
                    networkHint.setVisibility(View.VISIBLE);
                    networkHint.startAnimation(anim);
                }
                networkHintEmpty.setVisibility(View.INVISIBLE);

                if (!wifiConnected && !mobileConnected) {
                    networkHintText.setText(R.string.network_hint_bar_disconnect);
                } else {
                    networkHintText.setText(R.string.network_hint_bar_unstable);
                }
            } else {
                networkHint.setVisibility(View.INVISIBLE);
                networkHintEmpty.setVisibility(View.VISIBLE);
                networkHintEmptyText.setVisibility(View.VISIBLE);
                networkHintEmptyReload.setVisibility(View.VISIBLE);
                networkError.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.INVISIBLE);
                if (!wifiConnected && !mobileConnected) {
                    networkHintEmptyText.setText(R.string.network_hint_center_disconnect);
                } else {
                    networkHintEmptyText.setText(R.string.network_hint_center_unstable);
                }
            }
        }
    }

    public final void hideNetworkHint() {
        // The bar is animated out only when it is visible. The empty-state hint is hidden at once
        // in every case.
        if (networkHint.getVisibility() == View.VISIBLE) {
            networkHint.clearAnimation();
            Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up);
            anim.setDuration(300);
            anim.setAnimationListener(new SlideUpListener(this));
            networkHint.startAnimation(anim);
        }
        networkHintEmpty.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // View type 0 is a theme cell and type 1 an ad cell. Grid positions are converted with
        // toThemeIndex before themes is indexed, while openTheme receives the raw grid position.
        int itemViewType = adapter.getItemViewType(position);
        if (itemViewType == 0) {
            int themeIndex = NativeAdManager.toThemeIndex(position);
            ReportManager.getInstance().reportThemeClick(getActivity(), themes.get(themeIndex).getThemeID());
            Object tag = view.getTag();
            if (tag instanceof ThemeViewHolder) {
                ((ThemeViewHolder) tag).thumbView.setNewFlagVisible(false);
            }
            openTheme(position);
            ShareManager.getInstance().markThemeViewed(themes.get(themeIndex).getThemeID());
        } else if (itemViewType == 1) {
            openTheme(position);
        }
    }

    @Override
    protected final void onPositionChanged(int position) {
        // Called as the pager moves. Fewer than 3 themes left after position starts the next page.
        // Example: 36 themes at position 34 leaves 2, so a page is requested.
        if (themes.size() - position < 3) {
            loadNextPage();
        }
        if (pagerHost != null) {
            if (pagerHost.getViewPagerFragment() != null) {
                pagerHost.getViewPagerFragment().refreshPages();
            }
        }
        if (gridView != null) {
            // When the pager's position is outside the grid's visible range, the pending loader is
            // posted once, 10 ms later, for the latest position. When it is already visible, any
            // pending post is removed.
            if (position < gridView.getFirstVisiblePosition() || position > gridView.getLastVisiblePosition()) {
                if (!delayedLoadScheduled) {
                    delayedLoadScheduled = true;
                    OnlyApplication.getInstance().getMainHandler().postDelayed(pendingLoader, 10);
                }
                pendingPosition = position;
            } else {
                OnlyApplication.getInstance().getMainHandler().removeCallbacks(pendingLoader);
            }
        }
    }

    @Override
    public final void onPullStart() {
        // The background is darkened while the user pulls and restored to white when the pull
        // ends.
        rootView.setBackgroundColor(Color.parseColor("#E6E6E6"));
    }

    @Override
    public final void onPullEnd() {
        rootView.setBackgroundColor(Color.WHITE);
    }

    @Override
    public final void onAdLoaded(NativeADDataRef adInfo) {
        if (pagerHost != null) {
            ThemeViewPagerFragment fragment = pagerHost.getViewPagerFragment();
            if (fragment != null) {
                fragment.addAdPage(NativeAdManager.toAdModel(adInfo));
            }
        }
    }

    @Override
    public final void onImageLoaded(ImageView view, String url, final Bitmap bitmap) {
        if (view != null) {
            // The bitmap is drawn with filtering so scaled thumbnails look smooth.
            BitmapDrawable drawable = new BitmapDrawable(bitmap);
            drawable.setFilterBitmap(true);
            view.setImageDrawable(drawable);
            ThumbTag tag = (ThumbTag) view.getTag();
            if ((tag != null) && (gridView != null)) {
                tag.url = url;
                Animation anim = null;
                // Once the first-rows phase is over, cells more than two positions above the last
                // visible one get the plain animation. Other cells, including new rows at the
                // bottom, still slide in by column. Example: while the phase lasts, position 4
                // gives 4 % 3 = 1 and uses the centre animation.
                if (!animateFirstRows && tag.position < gridView.getLastVisiblePosition() - 2) {
                    anim = AnimationUtils.loadAnimation(view.getContext(), R.anim.theme_thumb_show_normal);
                } else {
                    // The flag is checked before this update, so the first thumbnail past position
                    // 8 still gets the column animation.
                    if (tag.position > 8) {
                        animateFirstRows = false;
                    }
                    // Each column slides in from its own side.
                    switch (tag.position % 3) {
                        case 0:
                            anim = AnimationUtils.loadAnimation(view.getContext(), R.anim.theme_thumb_show_left);
                            break;
                        case 1:
                            anim = AnimationUtils.loadAnimation(view.getContext(), R.anim.theme_thumb_show_center);
                            break;
                        case 2:
                            anim = AnimationUtils.loadAnimation(view.getContext(), R.anim.theme_thumb_show_right);
                            break;
                    }
                }
                view.startAnimation(anim);
            }
        }
    }

    @Override
    public final void onRefresh() {
        // Posted rather than run directly, so the update happens after the current refresh
        // callback has returned.
        mainHandler.post(new UpdateRunnable(this));
    }
}
