/*
 * Base for discovery category lists. Subclasses supply the ad position, the title and the model
 * behind each row. Scrolling to the end requests the next page of banner ads, and tapping a row
 * opens its detail URL in WebViewActivity.
 */
package com.yy.only.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.duowan.mobile.netroid.Request;
import com.yy.only.ad.model.AdModel;
import com.yy.only.safe1.R;
import com.yy.only.utils.DownloadUtils;
import com.yy.only.view.TitleBar;

import java.util.ArrayList;
import java.util.Locale;

public abstract class DiscoveryCategoryActivity extends BasicActivity
        implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

    protected ListView listView;

    protected DiscoveryAdapter adapter;

    /**
     * Ads loaded so far; its size is the offset for the next page request.
     */
    protected ArrayList<AdModel> adModels = new ArrayList<AdModel>();

    protected Request adRequest;

    /**
     * noMoreAds stops further page requests; loadingAds blocks a second request while one is
     * pending.
     */
    protected boolean noMoreAds = false;

    protected boolean loadingAds = false;


    @Override
    public void onScrollStateChanged(AbsListView listView, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView listView, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        // Fires when the last visible row is the last row, e.g. first 5 plus 5 visible equals 10
        // total. An empty list matches as well, since 0 + 0 == 0.
        if (firstVisibleItem + visibleItemCount == totalItemCount) {
            if (!noMoreAds && !loadingAds) {
                // Set before the request is built, so repeated scroll callbacks at the end do not
                // queue duplicates.
                loadingAds = true;
                int adPosition = getAdPosition();
                // Paging works by offset: with 20 ads loaded, the request asks for index=20 and
                // count=10.
                int offset = adModels.size();
                int count = 10;
                BannerAdRequestListener requestListener = new BannerAdRequestListener(this);
                String adUrl = String.format(Locale.US,
                        "%s?adPosition=%d&lang=%s&index=%d&count=%d",
                        "http://ads.example/banner/getBannerAdList.do", adPosition, "zh-cn", offset, count);
                // The request is built from the URL and the listener, queued through
                // DownloadUtils, and kept in adRequest.
                com.duowan.mobile.netroid.b.c request =
                        new com.duowan.mobile.netroid.b.c(adUrl, requestListener, (byte) 0);
                request.e();
                DownloadUtils.getInstance().addRequest(request);
                adRequest = request;
            }
        }
    }

    protected abstract DiscoveryCategoryActivity$AdapterModel getAdModel(int position);

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row's model comes from the subclass; its detail URL and the category title are
        // passed to the web view.
        DiscoveryCategoryActivity$AdapterModel model = getAdModel(position);
        String title = getCategoryTitle();
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("KEY_SHOW_BACK", true);
        intent.putExtra("KEY_TITLE", title);
        intent.putExtra("KEY_URL", model.mDetailUrl);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.discovery_list_view);
        // The title starts empty and a back button is shown.
        TitleBar.setTitle(this, "");
        TitleBar.showBackButton(this);
        listView = (ListView) findViewById(R.id.list);
        listView.setOnScrollListener(this);
        listView.setOnItemClickListener(this);
        adapter = new DiscoveryAdapter(this, this);
        listView.setAdapter(adapter);
    }

    protected abstract int getAdPosition();

    protected abstract String getCategoryTitle();

}
