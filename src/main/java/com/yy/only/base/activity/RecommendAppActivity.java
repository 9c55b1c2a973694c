/*
 * Shows a grid backed by a RecommendAppAdapter and asks an ad manager, made by the application's
 * factory, for ads. When they arrive, the items pass two filters in turn before reaching the
 * subscriber, and then the adapter is refreshed.
 */
package com.yy.only.base.activity;

import android.os.Bundle;
import android.widget.GridView;

import com.yy.only.base.BaseApplication;
import com.yy.only.base.R;
import com.yy.only.base.manager.AdItem;
import com.yy.only.base.manager.NativeAdLoader;
import com.yy.only.base.manager.AdsLoadCallback;

import java.util.ArrayList;

/**
 * Grid of up to six recommended apps from the ad loader; a tap opens the app's offer.
 */
public class RecommendAppActivity extends BasicActivity implements AdsLoadCallback {
    ArrayList<AdItem> appList = new ArrayList<AdItem>();
    private RecommendAppAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_app);
        GridView grid = (GridView) findViewById(R.id.app_grid_view);
        adapter = new RecommendAppAdapter(this);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new RecommendAppClickListener(this));
        NativeAdLoader adManager = BaseApplication.getInstance().getAdManagerFactory().createAdManager(this);
        // Without an ad manager no callback is set and no ads are requested.
        if (adManager != null) {
            adManager.setAdsLoadCallback(this);
            adManager.loadAds(6);
        }
    }

    @Override
    public final void onAdsLoaded(ArrayList<AdItem> ads) {
        // Observable.from with no scheduler emits on the calling thread, so the subscriber has
        // handled every item that passed both filters before the refresh below.
        rx.Observable.from(ads).filter(new RecommendableAppFilter(this)).filter(new DuplicateAppFilter(this))
                .subscribe(new RecommendAppSubscriber(this));
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onNoAds(int index) {
    }
}
