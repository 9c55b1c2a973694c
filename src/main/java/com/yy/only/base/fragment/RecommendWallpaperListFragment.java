/*
 * Shows the recommended-wallpaper grid and fetches pages from one of two server lists: the
 * recommend list when AppUtil.isMainApp() is true, otherwise the per-package list. The per-package
 * list also gets an ad banner header unless the arguments turn it off. onCreate restores a cached
 * first page from preferences, and onCreateView builds the views once and calls updateViewState to
 * start loading. Each refresh result either hides the network hints or shows a top bar or a
 * centred error view, depending on whether wallpapers are already listed. onLoadFinished writes up
 * to 48 wallpapers and lastVersion back to preferences.
 */
package com.yy.only.base.fragment;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.yy.only.base.BaseApplication;
import com.yy.only.base.R;
import com.yy.only.base.ad.model.AdModel;
import com.yy.only.base.config.ConfigManager;
import com.yy.only.base.download.ServerApi;
import com.yy.only.base.storage.PreferenceUtils;
import com.yy.only.base.utils.AdCacheListener;
import com.yy.only.base.utils.AdCacheManager;
import com.yy.only.base.utils.AppUtil;
import com.yy.only.base.utils.DebugLog;
import com.yy.only.base.utils.MainAppHelper;
import com.yy.only.base.utils.NetroidManager;
import com.yy.only.base.view.AdBanner;
import com.yy.only.base.view.FitScaleFrameLayout;
import com.yy.only.base.view.HeaderGridView;
import com.yy.only.base.view.LockLoadingView;
import com.yy.only.base.view.PullToRefreshView;
import com.yy.only.diy.model.WallpaperHistoryModel;
import com.yy.only.diy.model.WallpaperModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.json.JSONObject;

public class RecommendWallpaperListFragment extends BaseWallpaperGridListFragment implements AdCacheListener
{
    private AdBanner adBanner;
    private LinearLayout adContainer;
    private View newRecommendView;
    private PullToRefreshView pullToRefreshView;
    private boolean showAdBanner;
    /**
     * Set again in onCreate; this initializer only covers reads made before that.
     */
    boolean useRecommendApi = AppUtil.isMainApp();
    /**
     * Set once the banner receives more than one ad; onResume restarts auto-scroll only when this
     * is true.
     */
    private boolean hasMultipleAds;
    View networkHintView;
    private TextView networkHintText;
    private View retryReloadView;
    private View networkHintEmptyView;
    private TextView networkHintEmptyText;
    private LockLoadingView loadingView;
    private ImageView errorView;
    private View networkHintEmptyReload;
    /**
     * Kept across onCreateView calls so the hierarchy is built once; the hint methods also check
     * it to know the views exist.
     */
    private View rootView;

    // Builds the "more wallpaper" item view
    static View createMoreWallpaperView(RecommendWallpaperListFragment fragment)
    {
        // Inflated without a parent, so the caller decides where the view goes; the fit-scale
        // layout is held to a 9:16 aspect ratio.
        FitScaleFrameLayout moreLayout = (FitScaleFrameLayout) LayoutInflater.from(fragment.getActivity())
                .inflate(R.layout.item_list_more_theme_layout, null);
        TextView moreText = (TextView) moreLayout.findViewById(R.id.tv_more);
        moreLayout.enableFitScale();
        moreLayout.setAspectRatio(9, 16);
        moreText.setText(R.string.more_wallpaper);
        return moreLayout;
    }

    @Override
    protected com.duowan.mobile.netroid.request.JsonObjectRequest createRequest(int version, int limit, com.duowan.mobile.netroid.Listener<JSONObject> responseListener)
    {
        // Page ids start at 1: with limit 20, version 0 gives page 1, version 20 gives page 2, and
        // version 25 rounds up to 2 and gives page 3.
        int pageId = (int) Math.ceil((float) version / limit) + 1;
        com.duowan.mobile.netroid.request.JsonObjectRequest request;
        // Both branches put the request on the shared Netroid queue with force update set before
        // returning it, so the caller gets a request already sent.
        if (useRecommendApi)
        {
            String url = String.format(
                    Locale.US,
                    "%s?type=%d&pageId=%d&pageSize=%d&lang=%s",
                    "http://api.theme-server.example/wallpaper/getRecommentWallpaperList.do", -1, pageId,
                    limit, ServerApi.getApiLang());

            DebugLog.info("request:" + url);
            request = new com.duowan.mobile.netroid.request.JsonObjectRequest(url, responseListener);
            request.setForceUpdate(true);
            NetroidManager.getRequestQueue().add(request);
        } else
        {
            // With the examine switch on, a fixed package name is queried instead of this app's
            // own package name.
            String pkgName = ConfigManager.getInstance().getExamineSwitch() ? "com.only.fightforgfw" : BaseApplication.getInstance().getPackageName();
            String url = String.format(Locale.US, "%s?pkgName=%s&pageId=%d&pageSize=%d&lang=%s", "http://api.theme-server.example/wallpaper/getPackageWallpaperList.do", pkgName, pageId,
                    limit, ServerApi.getApiLang());
            DebugLog.info("request:" + url);
            request = new com.duowan.mobile.netroid.request.JsonObjectRequest(url, responseListener);
            request.setForceUpdate(true);
            NetroidManager.getRequestQueue().add(request);
        }
        return request;
    }

    @Override
    protected void onNextPageResult(boolean success, ArrayList<WallpaperModel> wallpapers, long sequence)
    {
        super.onNextPageResult(success, wallpapers, sequence);

        // In package-list mode the adapter is notified again once the last page has arrived.
        if (endReached && !useRecommendApi && adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    protected BaseListAdapter createAdapter()
    {
        return new RecommendWallpaperListAdapter(this, super.createAdapter());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long position)
    {
        // Items of the adapter's last view type open the main app if it is installed, otherwise an
        // upgrade dialog; all other items go to the base click handling.
        if (adapter.getItemViewType(pos) == adapter.getViewTypeCount() - 1)
        {
            if (MainAppHelper.isMainAppInstalled(getActivity()))
                MainAppHelper.launchMainApp(getActivity());
            else
                MainAppHelper.showUpgradeDialog(getActivity(), new RecommendWallpaperHelpClickListener(this), R.string.dialog_upgrade_main_package_for_more_theme_message);
        } else
        {
            super.onItemClick(parent, view, pos, position);
        }
    }

    @Override
    protected void onRefreshResult(boolean success, ArrayList<WallpaperModel> wallpapers, long sequence)
    {
        super.onRefreshResult(success, wallpapers, sequence);
        Log.i("RecommendWallpaper","onRefreshResult");
        if (success)
            hideNetworkHint();
        else if (isAdded() && rootView != null)
        {
            // Connecting counts as connected, so the disconnect text appears only when neither
            // Wi-Fi nor mobile is connected or connecting.
            ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            boolean wifiConnected = (wifiInfo != null && wifiInfo.isConnectedOrConnecting());
            boolean mobileConnected = (mobileInfo != null && mobileInfo.isConnectedOrConnecting());

            // Top hint bar
            if (!wallpaperList.isEmpty())
            {
                // The slide-down restarts only if the bar is hidden or still animating, so
                // repeated failures while it is fully shown leave it in place.
                if (networkHintView.getVisibility() == View.INVISIBLE
                        || networkHintView.getAnimation() != null)
                {
                    networkHintView.clearAnimation();
                    Animation slideInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_down);
                    slideInAnimation.setDuration(300);
                    slideInAnimation.setAnimationListener(new RecommendWallpaperAnimListener(this));
                    networkHintView.setVisibility(View.VISIBLE);
                    networkHintView.startAnimation(slideInAnimation);
                }

                networkHintEmptyView.setVisibility(View.INVISIBLE);
                if (!wifiConnected && !mobileConnected)
                {
                    networkHintText.setText(R.string.network_hint_bar_disconnect);
                } else
                {
                    networkHintText.setText(R.string.network_hint_bar_unstable);
                }
            }
            // Center hint view
            else
            {
                // With no wallpapers to show, the top bar gives way to the centred error view with
                // its reload button, and the loader is hidden.
                networkHintView.setVisibility(View.INVISIBLE);
                networkHintEmptyView.setVisibility(View.VISIBLE);
                if (newRecommendView != null)
                    newRecommendView.setVisibility(View.INVISIBLE);
                networkHintEmptyReload.setVisibility(View.VISIBLE);
                networkHintEmptyText.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.INVISIBLE);
                if (!wifiConnected && !mobileConnected)
                {
                    networkHintEmptyText.setText(R.string.network_hint_center_disconnect);
                } else
                {
                    networkHintEmptyText.setText(R.string.network_hint_center_unstable);
                }
            }
        }
        // The pull-to-refresh header is closed whatever the outcome, even when the fragment is no
        // longer added.
        if (pullToRefreshView != null)
            if (pullToRefreshView.isRefreshing()) {
                pullToRefreshView.onHeaderRefreshComplete();
            }
    }

    private void hideNetworkHint()
    {
        // This can run before the views exist or after the fragment is detached; both cases return
        // without touching any view.
        if (!isAdded() || rootView == null)
            return;

        // Only a visible bar slides up; a hidden bar needs no animation.
        if (networkHintView.getVisibility() == View.VISIBLE)
        {
            networkHintView.clearAnimation();
            Animation slideOutAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up);
            slideOutAnimation.setDuration(300);
            slideOutAnimation.setAnimationListener(new RecommendWallpaperHideAnimListener(this));
            networkHintView.startAnimation(slideOutAnimation);
        }

        // The centred hint is hidden at once, and the new-recommend header, which a failed refresh
        // hides, is shown again.
        networkHintEmptyView.setVisibility(View.INVISIBLE);
        if (newRecommendView != null)
            newRecommendView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onLoadFinished()
    {
        WallpaperHistoryModel model = new WallpaperHistoryModel();

        ArrayList<WallpaperModel> recommendList = new ArrayList<WallpaperModel>();
        // At most 48 entries are cached: a list of 60 stores its first 48, and a list of 10 stores
        // all 10.
        final int MAX_LOCAL_CACHE_SIZE = 48;
        for (int i = 0; i < MAX_LOCAL_CACHE_SIZE && i < wallpaperList.size(); ++i)
            recommendList.add(wallpaperList.get(i));

        model.setList(recommendList);
        // lastVersion is stored with the list so onCreate can restore the paging position together
        // with the items.
        model.setSequence(lastVersion);

        try
        {
            Gson gson = new Gson();
            String json = gson.toJson(model);
            // Serialization failures are printed and ignored, and the previously stored cache is
            // not overwritten.
            if (!TextUtils.isEmpty(json))
                PreferenceUtils.putString("PREFS_KEY_WALLPAPER_RECOMMEND_LIST", json);
        } catch (Exception E)
        {
            E.printStackTrace();
        }
    }

    @Override
    protected void replaceWallpapers(ArrayList<WallpaperModel> wallpapers)
    {
        // With the examine switch on, position 0 swaps with a random index from 1 to size-1, then
        // position 1 swaps with a random index from 2 to size-1; for size 3 the second swap is
        // always with index 2. Lists of two or fewer keep their order.
        if (ConfigManager.getInstance().getExamineSwitch())
        {
            int size = wallpapers.size();
            if (size > 2)
            {
                int index = new Random().nextInt(size - 1) + 1;
                WallpaperModel temp1 = wallpapers.get(0);
                WallpaperModel item = wallpapers.get(index);
                wallpapers.set(0, item);
                wallpapers.set(index, temp1);

                index = new Random().nextInt(size - 2) + 2;
                WallpaperModel temp2 = wallpapers.get(1);
                item = wallpapers.get(index);
                wallpapers.set(1, item);
                wallpapers.set(index, temp2);
            }
        }
        // The list is reordered in place before the base class takes it.
        super.replaceWallpapers(wallpapers);
    }

    @Override
    public void onCreate(Bundle state)
    {
        super.onCreate(state);

        useRecommendApi = AppUtil.isMainApp();
        // The banner defaults to on when the arguments or the flag are absent, but it is never
        // enabled in recommend-API mode.
        boolean showAdBanner = getArguments() == null ? true : getArguments().getBoolean("EXTRA_SHOW_AD_BANNER", true);
        this.showAdBanner = !useRecommendApi && showAdBanner;

        if (this.showAdBanner)
        {
            // Registered only when the banner is enabled; onDestroy unregisters under the same
            // flag.
            AdCacheManager.getInstance().addListener(this);

            // Ad space id of the banner
            final int adPosition = useRecommendApi ? 7 : 8;
            // Because showAdBanner is true only when useRecommendApi is false, adPosition here is
            // always 8, the same slot that onCreateView and onAdsUpdated check.
            ServerApi.getBannerAds(adPosition, new RecommendWallpaperAdCallback(this, adPosition));
        }

        try
        {
            Gson gson = new Gson();
            // Restores the list saved by onLoadFinished so the grid has content before the first
            // network result; a missing or unparsable cache leaves the list as it was.
            String json = PreferenceUtils.getString("PREFS_KEY_WALLPAPER_RECOMMEND_LIST", "");
            if (!TextUtils.isEmpty(json))
            {
                WallpaperHistoryModel model = gson.fromJson(json, WallpaperHistoryModel.class);
                // lastVersion is set before replaceWallpapers, and with a restored list
                // updateViewState later starts a header refresh instead of the centred loader.
                lastVersion = model.getSequence();
                replaceWallpapers(model.getList());
            }
        } catch (Exception E)
        {
            E.printStackTrace();
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        if (showAdBanner)
            AdCacheManager.getInstance().removeListener(this);
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Auto-scroll resumes only when the banner has more than one ad, while onPause always
        // stops it.
        if (adBanner != null && hasMultipleAds)
            adBanner.setAutoScrollEnabled(true);
    }

    @Override
    public void onPause()
    {
        super.onPause();

        if (adBanner != null)
            adBanner.setAutoScrollEnabled(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Later calls return the same rootView without rebuilding, so listeners and the grid
        // header are attached once per fragment instance.
        if (rootView == null)
        {
            rootView = inflater.inflate(R.layout.home_theme_list_fragment, container, false);

            pullToRefreshView = (PullToRefreshView) rootView.findViewById(R.id.mf_pull_to_refresh_view);
            pullToRefreshView.setupHeader();
            pullToRefreshView.setupFooter();

            networkHintView = rootView.findViewById(R.id.network_hint);
            networkHintText = (TextView) rootView.findViewById(R.id.network_hint_text);
            retryReloadView = rootView.findViewById(R.id.retry_reload);

            networkHintEmptyView = rootView.findViewById(R.id.network_hint_empty);
            networkHintEmptyText = (TextView) rootView.findViewById(R.id.network_hint_empty_text);
            loadingView = (LockLoadingView) rootView.findViewById(R.id.network_loading);
            errorView = (ImageView) rootView.findViewById(R.id.network_error);
            networkHintEmptyReload = rootView.findViewById(R.id.network_hint_empty_reload);

            HeaderGridView gridView = (HeaderGridView) rootView.findViewById(R.id.my_grid_view);

            if (showAdBanner)
            {
                if (adContainer == null)
                {
                    adContainer = new LinearLayout(getActivity());
                    adContainer.setOrientation(LinearLayout.VERTICAL);
                    adBanner = (AdBanner) LayoutInflater.from(getActivity()).inflate(R.layout.ad_banner, adContainer, false);
                    adBanner.init();
                    adBanner.enableFitScale();
                    adBanner.setAspectRatio(700, 280);

                    int type = useRecommendApi ? 7 : 8;
                    ArrayList<AdModel> ads = AdCacheManager.getInstance().getAds(type);
                    adBanner.setAds(ads);
                    // Auto-scroll turns on only for two or more ads; with no ads, or with the
                    // examine switch on, the banner is hidden but stays in the header.
                    if (ads != null && ads.size() > 1)
                    {
                        adBanner.setAutoScrollEnabled(true);
                        hasMultipleAds = true;
                    }
                    if (ads == null || ads.isEmpty() || ConfigManager.getInstance().getExamineSwitch())
                        adBanner.setVisibility(View.GONE);

                    // newRecommendView exists only when the banner is enabled, so the hint code
                    // checks it for null.
                    newRecommendView = View.inflate(getActivity(), R.layout.layout_new_recommend, null);
                    adContainer.addView(adBanner);
                    adContainer.addView(newRecommendView);
                }
                if (adContainer != null)
                    gridView.addHeaderView(adContainer);
            }

            // updateViewState calls loadInitialPage, so the first page is requested before
            // bindGridView binds the grid.
            updateViewState();
            bindGridView(gridView);


            retryReloadView.setOnClickListener(new RecommendWallpaperRetryListener(this));
            networkHintEmptyReload.setOnClickListener(new RecommendWallpaperReloadClickListener(this));
        }

        return rootView;
    }

    @Override
    public final void onAdsUpdated(int position, List<AdModel> ads)
    {
        // Updates for other ad positions, or updates that arrive before the banner exists, are
        // ignored.
        if (position == (useRecommendApi ? 7 : 8) && adBanner != null)
        {
            adBanner.setAds(ads);
            // The banner is shown only for a non-empty list with the examine switch off; otherwise
            // it is hidden.
            if (ads != null && !ads.isEmpty() && !ConfigManager.getInstance().getExamineSwitch())
            {
                adBanner.setVisibility(View.VISIBLE);

                if (ads != null && ads.size() > 1)
                {
                    adBanner.setAutoScrollEnabled(true);
                    hasMultipleAds = true;
                }
            } else
            {
                adBanner.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected boolean canLoadMore()
    {
        // This fragment always allows paging.
        return true;
    }

    public final void updateViewState()
    {
        // Clears any hint, then shows the centred loader if the list is empty or starts the header
        // refresh if it is not, and finally requests the first page.
        hideNetworkHint();

        if (wallpaperList.isEmpty())
        {
            networkHintEmptyView.setVisibility(View.VISIBLE);
            networkHintEmptyText.setVisibility(View.INVISIBLE);
            networkHintEmptyReload.setVisibility(View.INVISIBLE);
            errorView.setVisibility(View.INVISIBLE);
            loadingView.setVisibility(View.VISIBLE);
        } else
        {
            if (pullToRefreshView != null)
                pullToRefreshView.startHeaderRefresh();
        }

        loadInitialPage();
    }
}
