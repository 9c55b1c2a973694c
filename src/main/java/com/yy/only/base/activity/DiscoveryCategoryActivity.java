/*
 * Abstract list of banner ads for one ad position. It fetches the next page of 10 whenever the
 * list is scrolled to its end, and a tap opens the item's detail URL in a web view. Subclasses
 * give the title, the ad position and the model for each row.
 */
package com.yy.only.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.duowan.mobile.netroid.Request;
import com.duowan.mobile.netroid.request.JsonObjectRequest;
import com.yy.only.base.R;
import com.yy.only.base.ad.model.AdModel;
import com.yy.only.base.download.ServerApi;
import com.yy.only.base.utils.NetroidManager;
import com.yy.only.base.view.TitleBar;
import com.yy.only.diy.model.Model;

import java.util.ArrayList;
import java.util.Locale;

public abstract class DiscoveryCategoryActivity extends BasicActivity implements AbsListView.OnScrollListener,
		AdapterView.OnItemClickListener {

	/**
	 * Non-static inner class holding the fields one list row needs.
	 */
	public class AdapterModel extends Model {

		public String mTitle;
		public String mDate;
		public String mImgUrl;
		public String mDetailUrl;
	}

	protected ListView listView;
	protected DiscoveryListAdapter adapter;
	protected ArrayList<AdModel> adModels = new ArrayList<AdModel>();
	protected Request request;
	/**
	 * When true, scrolling sends no more page requests.
	 */
	protected boolean allLoaded = false;
	/**
	 * Blocks a second request while one is in flight.
	 */
	protected boolean loadingMore = false;

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// True when the last item is visible. With an empty list, 0+0==0, so the first page loads
		// as soon as onScroll is first called.
		if (firstVisibleItem + visibleItemCount == totalItemCount && !allLoaded && !loadingMore) {
			loadingMore = true;
			int adPositon = getAdPosition();
			// Paging starts from the number of ads already held. For example, with 20 held, the
			// next request asks for index 20 and count 10.
			int index = adModels.size();
			DiscoveryResponseListener responeListener = new DiscoveryResponseListener(this);
			String url = String.format(Locale.US, "%s?adPosition=%d&lang=%s&index=%d&count=%d",
					"http://api.theme-server.example/banner/getBannerAdList.do", adPositon, ServerApi.getApiLang(),
					index, 10);
			JsonObjectRequest netRequest = new JsonObjectRequest(url, responeListener);
			netRequest.setForceUpdate(true);
			NetroidManager.getRequestQueue().add(netRequest);
			request = netRequest;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The row's detail URL opens in a web view titled with the page title and with a back
		// button.
		AdapterModel model = getAdapterModel(position);
		String title = getPageTitle();
		Intent intent = new Intent(this, WebViewActivity.class);
		intent.putExtra("KEY_SHOW_BACK", true);
		intent.putExtra("KEY_TITLE", title);
		intent.putExtra("KEY_URL", model.mDetailUrl);
		startActivity(intent);
	}

	protected abstract String getPageTitle();

	protected abstract AdapterModel getAdapterModel(int position);

	protected abstract int getAdPosition();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.discovery_list_view);
		TitleBar.setTitle(this, "");
		TitleBar.setBackButton(this);
		listView = (ListView) findViewById(R.id.list);
		listView.setOnScrollListener(this);
		listView.setOnItemClickListener(this);
		adapter = new DiscoveryListAdapter(this, this);
		listView.setAdapter(adapter);
	}
}
