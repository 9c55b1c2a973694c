/*
 * Drives the recommended-theme home grid, which has pull-to-refresh, paging, network error hints
 * and, in main-app (ad) mode, a header holding an ad banner and a new-recommend view. The request
 * source depends on the examine switch, ad mode and whether the user is new. Refresh results
 * update the hint bar and the empty state. After a load finishes, up to 48 themes and lastVersion
 * are stored as JSON in preferences. onCreate reads them back so that the grid has content before
 * the network answers, unless both ad mode and the new-user flag are set.
 */
package com.yy.only.base.fragment;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.mobile.netroid.request.JsonObjectRequest;
import com.duowan.mobile.netroid.Listener;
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
import com.yy.only.diy.model.RecommendHistoryModel;
import com.yy.only.diy.model.ThemePackageModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.json.JSONObject;

public class RecommendThemeListFragment extends BaseThemeGridListFragment implements AdCacheListener {
    /**
     * This bar slides down over the grid when a refresh fails but themes are already on screen.
     */
    View networkHintBar;
    private View rootView;
    private TextView networkHintText;
    private View retryReloadView;
    private View emptyHintView;
    private TextView emptyHintText;
    private LockLoadingView loadingView;
    private ImageView errorImage;
    private View emptyRetryButton;
    private PullToRefreshView pullToRefreshView;
    private AdBanner adBanner;
    /**
     * Becomes true once more than one ad has been shown, and nothing in this class sets it back to
     * false. onResume restarts auto-scroll only when it is set.
     */
    private boolean hasMultipleAds;
    private LinearLayout adContainer;
    /**
     * This view is created only in ad mode and is null otherwise, hence the null checks wherever
     * it is used.
     */
    private View newRecommendView;
    /**
     * Both flags are read again in onCreate, and those values are the ones the rest of the class
     * uses.
     */
    private boolean isCachedSwitchOn = AppUtil.isNewUser();
    boolean isAdMode = AppUtil.isMainApp();

    // Builds the "more themes" cell shown at the end of the grid.
    static View createMoreThemeView(RecommendThemeListFragment fragment) {
        FitScaleFrameLayout layout = (FitScaleFrameLayout) LayoutInflater.from(fragment.getActivity())
                .inflate(R.layout.item_list_more_theme_layout, null);
        // The cell is inflated without a parent and then held to a 9:16 ratio by
        // FitScaleFrameLayout.
        layout.enableFitScale();
        layout.setAspectRatio(9, 16);
        return layout;
    }

    /**
     * Picks the request source. With the examine switch on, it requests list type 8. In ad mode it
     * requests type 8 for a new user and type -1 otherwise. Outside ad mode it builds a
     * package-theme URL directly.
     */
    @Override
    protected final JsonObjectRequest createRequest(int start, int pageSize, Listener<JSONObject> response) {
        JsonObjectRequest request;
        if (ConfigManager.getInstance().getExamineSwitch()) {
            request = createExamineRequest(start, pageSize, response);
        } else if (isAdMode) {
            if (isCachedSwitchOn) {
                request = createExamineRequest(start, pageSize, response);
            } else {
                request = ServerApi.getThemeList(-1, start, pageSize, response);
            }
        } else {
            String url;

            String pkgName;
            if (ConfigManager.getInstance().getExamineSwitch()) {
                pkgName = "com.only.fightforgfw";
            } else {
                pkgName = BaseApplication.getInstance().getPackageName();
            }
            // Here start is sent as a raw offset, not a page number, and pkgName is this app's own
            // package name. For example, start 40 with pageSize 20 gives index=40&count=20.
            url = String.format(Locale.US, "%s?pkgName=%s&index=%d&count=%d&lang=%s", "http://api.themes.example/resourcePackage/getPackageThemeList.do", pkgName, start, pageSize, ServerApi.getApiLang());
            DebugLog.info("request:" + url);
            request = new JsonObjectRequest(url, response);
            request.setForceUpdate(true);
            NetroidManager.getRequestQueue().add(request);
        }
        return request;
    }

    /**
     * List type 8 is used both for the examine switch and for new users in ad mode.
     */
    private static JsonObjectRequest createExamineRequest(int start, int pageSize, Listener<JSONObject> response) {
        return ServerApi.getThemeList(8, start, pageSize, response);
    }

    @Override
    protected final void onNextPageResult(boolean successful, ArrayList<ThemePackageModel> themes, long duration) {
        // Outside ad mode, once the base class has applied the page and endReached is set, the
        // whole adapter is refreshed.
        super.onNextPageResult(successful, themes, duration);
        if (endReached && !isAdMode) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected final ThemeListBaseAdapter createAdapter() {
        ThemeListBaseAdapter baseAdapter = super.createAdapter();
        // The base adapter is wrapped, and the wrapper supplies the extra view type that
        // onItemClick checks.
        return new RecommendThemeListAdapter(this, baseAdapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The last view type is the "more themes" cell. It opens the main app if that app is
        // installed and otherwise offers an upgrade dialog. Every other cell is handled by the
        // base class.
        if (adapter.getItemViewType(position) == adapter.getViewTypeCount() - 1) {
            if (MainAppHelper.isMainAppInstalled(getActivity())) {
                MainAppHelper.launchMainApp(getActivity());
            } else {
                MainAppHelper.showUpgradeDialog(getActivity(), new ThemeListHelpClickListener(this), R.string.dialog_upgrade_main_package_for_more_theme_message);
            }
        } else {
            super.onItemClick(parent, view, position, id);
        }
    }

    @Override
    protected final void onRefreshResult(boolean successful,
                                         ArrayList<ThemePackageModel> themes, long duration) {
        super.onRefreshResult(successful, themes, duration);

        if (successful) {
            hideNetworkHint();
        } else {
            // The views exist only after onCreateView has set rootView, and getActivity is needed
            // for the connectivity service.
            if (isAdded() && rootView != null) {
                ConnectivityManager connectivityManager = (ConnectivityManager) getActivity()
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo wifiNet = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                NetworkInfo mobileNet = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                // A null NetworkInfo counts as not connected. The "disconnect" text is shown only
                // when neither Wi-Fi nor mobile is connected or connecting.
                boolean isWifiConnected = wifiNet != null && wifiNet.isConnectedOrConnecting();
                boolean isMobileConnected = mobileNet != null && mobileNet.isConnectedOrConnecting();

                if (!themeList.isEmpty()) {
                    // The slide-in restarts only if the bar is hidden or still animating, so a bar
                    // that is already visible and settled is not animated again on repeated
                    // failures.
                    if (networkHintBar.getVisibility() != View.VISIBLE
                            || networkHintBar.getAnimation() != null) {
                        networkHintBar.clearAnimation();
                        Animation slide = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_down);
                        slide.setDuration(300);
                        slide.setAnimationListener(new RecommendThemeAnimListener(this));
                        networkHintBar.setVisibility(View.VISIBLE);
                        networkHintBar.startAnimation(slide);
                    }
                    emptyHintView.setVisibility(View.INVISIBLE);
                    if (!isWifiConnected && !isMobileConnected) {
                        networkHintText.setText(R.string.network_hint_bar_disconnect);
                    } else {
                        networkHintText.setText(R.string.network_hint_bar_unstable);
                    }
                } else {
                    // With nothing to show, the full-screen error state takes over: the error
                    // image, the text and the retry button are shown, and the spinner is hidden.
                    networkHintBar.setVisibility(View.GONE);
                    emptyHintView.setVisibility(View.VISIBLE);
                    if (newRecommendView != null) {
                        newRecommendView.setVisibility(View.INVISIBLE);
                    }
                    emptyRetryButton.setVisibility(View.VISIBLE);
                    errorImage.setVisibility(View.VISIBLE);
                    loadingView.setVisibility(View.INVISIBLE);
                    emptyHintText.setVisibility(View.VISIBLE);
                    if (!isWifiConnected && !isMobileConnected) {
                        emptyHintText.setText(R.string.network_hint_center_disconnect);
                    } else {
                        emptyHintText.setText(R.string.network_hint_center_unstable);
                    }
                }
            }
        }

        // The pull-to-refresh header is closed whether the refresh succeeded or failed.
        if (pullToRefreshView != null && pullToRefreshView.isRefreshing()) {
            pullToRefreshView.onHeaderRefreshComplete();
        }
    }

    private void hideNetworkHint() {
        if (isAdded() && rootView != null) {
            // The bar slides up only if it is showing. The empty hint is hidden and the
            // new-recommend view is shown either way.
            if (networkHintBar.getVisibility() == View.VISIBLE) {
                networkHintBar.clearAnimation();
                Animation slide = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up);
                slide.setDuration(300);
                slide.setAnimationListener(new RecommendThemeHideAnimListener(this));
                networkHintBar.startAnimation(slide);
            }
            emptyHintView.setVisibility(View.INVISIBLE);
            if (newRecommendView != null) {
                newRecommendView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected final void onLoadFinished() {
        // History is saved under the same condition onCreate uses to read it, so nothing is
        // written when ad mode and the new-user flag are both set. The loop copies at most the
        // first 48 themes: 60 loaded themes save 48, and 10 save all 10.
        if (!isAdMode || !isCachedSwitchOn) {
            RecommendHistoryModel recommendHistoryModel = new RecommendHistoryModel();
            ArrayList<ThemePackageModel> list = new ArrayList<>();
            for (int i = 0; i < 48; i++) {
                if (i < themeList.size()) {
                    ThemePackageModel model = themeList.get(i);
                    list.add(model);
                } else {
                    break;
                }
            }

            recommendHistoryModel.setList(list);
            recommendHistoryModel.setSequence(lastVersion);
            // A serialization failure is only logged, and the previously stored JSON stays in
            // place.
            try {
                Gson gson = new Gson();
                String json = gson.toJson(recommendHistoryModel);
                if (!TextUtils.isEmpty(json)) {
                    PreferenceUtils.putString("KEY_RECOMMEND_LIST-1", json);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected final void replaceThemes(ArrayList<ThemePackageModel> themes) {
        // With the examine switch on, index 0 is swapped with a random index from 1 to size-1,
        // then index 1 with a random index from 2 to size-1. For size 5 the first pick falls in 1
        // to 4 and the second in 2 to 4. The size > 2 check keeps nextInt(size - 2) positive. The
        // caller's list is changed in place.
        if (ConfigManager.getInstance().getExamineSwitch()) {
            int size = themes.size();
            if (size > 2) {
                int random = new Random().nextInt(size - 1) + 1;
                ThemePackageModel tempModel = themes.get(0);
                themes.set(0, themes.get(random));
                themes.set(random, tempModel);
                random = new Random().nextInt(size - 2) + 2;
                tempModel = themes.get(1);
                themes.set(1, themes.get(random));
                themes.set(random, tempModel);
            }
        }

        super.replaceThemes(themes);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flags are read again at creation, replacing the values taken when the fields were
        // initialised.
        isCachedSwitchOn = AppUtil.isNewUser();
        isAdMode = AppUtil.isMainApp();
        if (isAdMode) {
            AdCacheManager.getInstance().addListener(this);

            // Inside this branch isAdMode is true, so the banner type requested is 7.
            int type = isAdMode ? 7 : 8;
            ServerApi.getBannerAds(type, new RecommendThemeAdCallback(this, type));
        }
        try {
            Gson gson = new Gson();
            // Restoring the cached list here fills the grid and sets lastVersion before any
            // network request. A parse failure is caught and leaves the list empty.
            if (!isAdMode || !isCachedSwitchOn) {
                String json = PreferenceUtils.getString("KEY_RECOMMEND_LIST-1", "");
                if (!TextUtils.isEmpty(json)) {
                    RecommendHistoryModel recommendHistoryModel = gson.fromJson(json, RecommendHistoryModel.class);
                    lastVersion = recommendHistoryModel.getSequence();
                    replaceThemes(recommendHistoryModel.getList());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The ad cache listener was added only in ad mode, so it is removed only in that case.
        if (isAdMode) {
            AdCacheManager.getInstance().removeListener(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Auto-scroll is switched off on every pause and switched back on only when more than one
        // ad is showing.
        if (adBanner != null && hasMultipleAds) {
            adBanner.setAutoScrollEnabled(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adBanner != null) {
            adBanner.setAutoScrollEnabled(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept across view recreation, so the views are built and bound only the first
        // time, and later calls return the same tree. It is assigned before updateViewState so
        // that the rootView guard in hideNetworkHint passes.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.home_theme_list_fragment, container, false);

            pullToRefreshView = (PullToRefreshView) rootView.findViewById(R.id.mf_pull_to_refresh_view);

            pullToRefreshView.setupHeader();
            pullToRefreshView.setupFooter();

            HeaderGridView gridView = (HeaderGridView) rootView.findViewById(R.id.my_grid_view);

            networkHintBar = rootView.findViewById(R.id.network_hint);
            networkHintText = (TextView) rootView.findViewById(R.id.network_hint_text);
            retryReloadView = rootView.findViewById(R.id.retry_reload);
            emptyHintView = rootView.findViewById(R.id.network_hint_empty);
            emptyHintText = (TextView) rootView.findViewById(R.id.network_hint_empty_text);
            loadingView = (LockLoadingView) rootView.findViewById(R.id.network_loading);
            errorImage = (ImageView) rootView.findViewById(R.id.network_error);
            emptyRetryButton = rootView.findViewById(R.id.network_hint_empty_reload);

            if (isAdMode) {
                // The header holds a 700:280 banner above the new-recommend view. The banner is
                // hidden when there are no cached ads or when the examine switch is on.
                if (adContainer == null) {
                    adContainer = new LinearLayout(getActivity());
                    adContainer.setOrientation(LinearLayout.VERTICAL);
                    adBanner = (AdBanner) LayoutInflater.from(getActivity()).inflate(R.layout.ad_banner, adContainer, false);
                    adBanner.init();
                    adBanner.enableFitScale();
                    adBanner.setAspectRatio(700, 280);

                    int type = isAdMode ? 7 : 8;
                    ArrayList<AdModel> ads = AdCacheManager.getInstance().getAds(type);
                    adBanner.setAds(ads);

                    if (ads != null && ads.size() > 1) {
                        adBanner.setAutoScrollEnabled(true);
                        hasMultipleAds = true;
                    }

                    if (ads == null || ads.isEmpty() || ConfigManager.getInstance().getExamineSwitch()) {
                        adBanner.setVisibility(View.GONE);
                    }

                    newRecommendView = View.inflate(getActivity(), R.layout.layout_new_recommend, null);

                    adContainer.addView(adBanner);
                    adContainer.addView(newRecommendView);
                }

                if (adContainer != null) {
                    gridView.addHeaderView(adContainer);
                }
            }

            // updateViewState starts the first load before bindGridView is called.
            updateViewState();

            bindGridView(gridView);

            networkHintBar.setVisibility(View.GONE);
            emptyHintView.setVisibility(View.INVISIBLE);

            retryReloadView.setOnClickListener(new RecommendThemeRetryListener(this));
            emptyRetryButton.setOnClickListener(new RecommendThemeReloadClickListener(this));
        }
        return rootView;
    }

    @Override
    public final void onAdsUpdated(int adsType, List<AdModel> ads) {
        // Ads of any other type are ignored. The banner exists only after onCreateView has run in
        // ad mode, so updates that arrive earlier are dropped.
        if (adsType == (isAdMode ? 7 : 8)) {
            if (adBanner != null) {
                adBanner.setAds(ads);
                if (ads == null || ads.isEmpty() || ConfigManager.getInstance().getExamineSwitch()) {
                    adBanner.setVisibility(View.GONE);
                } else {
                    adBanner.setVisibility(View.VISIBLE);
                    if (ads != null && ads.size() > 1) {
                        adBanner.setAutoScrollEnabled(true);
                        hasMultipleAds = true;
                    }
                }
            }
        }
    }

    @Override
    protected final boolean canLoadMore() {
        // Unlike the locally loaded lists, this grid asks the base class for further pages.
        return true;
    }

    /**
     * With an empty list, it shows the spinner inside the empty hint and hides the error parts.
     * With themes already loaded, for example from cached history, it starts the pull-to-refresh
     * header instead. In both cases it then requests the first page.
     */
    public final void updateViewState() {
        hideNetworkHint();
        if (themeList.isEmpty()) {
            emptyHintView.setVisibility(View.VISIBLE);
            emptyHintText.setVisibility(View.INVISIBLE);
            emptyRetryButton.setVisibility(View.INVISIBLE);
            errorImage.setVisibility(View.INVISIBLE);
            loadingView.setVisibility(View.VISIBLE);
        } else {
            if (pullToRefreshView != null) {
                pullToRefreshView.startHeaderRefresh();
            }
        }
        loadInitialPage();
    }
}
