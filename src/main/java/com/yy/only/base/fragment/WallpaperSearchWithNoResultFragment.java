/*
 * Shown when a search finds nothing: it puts the keyword in a title line and lists suggested
 * wallpapers in a horizontal list. The keyword comes from the "key" argument read in onCreate,
 * which runs before onCreateView uses it. It overrides the request and refresh hooks of
 * BaseWallpaperListFragment: createRequest builds and queues the suggestion request, and
 * onDataChanged refreshes the list adapter. onResume starts loading through loadInitialPage.
 */
package com.yy.only.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.duowan.mobile.netroid.request.JsonObjectRequest;
import com.duowan.mobile.netroid.Listener;
import com.yy.only.base.R;
import com.yy.only.base.ad.provider.AdProviderHelper;
import com.yy.only.base.download.ServerApi;
import com.yy.only.base.utils.DebugLog;
import com.yy.only.base.utils.NetroidManager;
import com.yy.only.base.utils.ScreenUtils;
import com.yy.only.base.view.hlistview.widget.HListItemClickListener;
import com.yy.only.base.view.hlistview.widget.HListView;

import java.util.Locale;

import org.json.JSONObject;

public class WallpaperSearchWithNoResultFragment extends BaseWallpaperListFragment
        implements HListItemClickListener {

    private String keyword;
    private HListView listView;
    private TextView titleView;
    private BaseAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.search_with_nors_layout, container, false);
        listView = (HListView) view.findViewById(R.id.interested_hlist_view);
        listView.setDividerWidth(ScreenUtils.dpToPx(6f));
        listView.setOnItemClickListener(this);
        adapter = new WallpaperListAdapter(this);
        listView.setAdapter(adapter);
        titleView = (TextView) view.findViewById(R.id.search_title_replace);
        // The string resource takes the keyword as its format argument.
        titleView.setText(String.format(getString(R.string.text_of_search_replace), keyword));
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments must be non-null and should carry "key"; WallpaperSearchWithResultFragment
        // supplies it when it swaps this fragment in.
        keyword = getArguments().getString("key");
    }

    @Override
    protected final JsonObjectRequest createRequest(int pageId,
                                            int pageSize,
                                            Listener<JSONObject> l) {
        // pageId and pageSize are not used, so every call builds the same URL with only the
        // language parameter.
        String url = String.format(Locale.US, "%s?lang=%s",
                "http://api.wallpapers.example/wallpaper/interestWallpaper.do", ServerApi.getApiLang());
        DebugLog.info("request:" + url);
        JsonObjectRequest request = new JsonObjectRequest(url, l);
        request.setForceUpdate(true);
        // The request is queued here and also returned to the caller.
        NetroidManager.getRequestQueue().add(request);
        return request;
    }

    @Override
    protected final void onDataChanged() {
        // The adapter is null until onCreateView runs, so data that arrives earlier causes no
        // refresh.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadInitialPage();
    }

    // Clicks on items of the horizontal list
    @Override
    public final void onItemClick(View view, int position) {
        int viewType = adapter.getItemViewType(position);
        // Type 0 items first clear the new flag on the tapped row's thumbnail and then open the
        // wallpaper. Type 1 items open the wallpaper directly. Any other view type is ignored.
        if (viewType == 0) {
            wallpaperList.size();
            AdProviderHelper.getAdLimit(position, adItems.size());
            Object vh = view.getTag();
            if (vh instanceof ListItemHolder) {
                ((ListItemHolder) vh).thumbnail.setNewFlag(false);
            }

            onWallpaperItemClicked(position);
        } else if (viewType == 1) {
            onWallpaperItemClicked(position);
        }
    }

    @Override
    public final void scrollToPosition(int position) {
        // Does nothing before the list view exists.
        if (listView != null) {
            listView.smoothScrollToPosition(position);
        }
    }
}
