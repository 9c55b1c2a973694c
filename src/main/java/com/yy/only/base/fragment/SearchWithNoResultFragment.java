/*
 * Shown in place of search results when a keyword finds nothing: the title repeats the keyword,
 * and a horizontal list offers themes from the server's interest list. createRequest ignores
 * version and limit and always asks for the same list. onResume calls loadInitialPage each time
 * the fragment resumes, and onDataChanged refreshes the adapter.
 */
package com.yy.only.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yy.only.base.R;
import com.yy.only.base.ad.provider.AdProviderHelper;
import com.yy.only.base.download.ServerApi;
import com.yy.only.base.report.ThemeEventReporter;
import com.yy.only.base.utils.DebugLog;
import com.yy.only.base.utils.NetroidManager;
import com.yy.only.base.utils.ScreenUtils;
import com.yy.only.base.utils.ThemeShareHistory;
import com.yy.only.base.view.hlistview.widget.HListItemClickListener;
import com.yy.only.base.view.hlistview.widget.HListView;

import java.util.Locale;

import org.json.JSONObject;

public class SearchWithNoResultFragment extends BaseThemeListFragment
        implements HListItemClickListener {

    private HListView hListView;
    private BaseAdapter adapter;
    private String keyword;
    private TextView searchTitleView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments holding a key string, as SearchWithResultFragment supplies; without
        // arguments this throws.
        keyword = getArguments().getString("key");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.search_with_nors_layout,
                container, false);
        hListView = (HListView) root.findViewById(R.id.interested_hlist_view);
        hListView.setDividerWidth(ScreenUtils.dpToPx(6.0F));
        hListView.setOnItemClickListener(this);
        adapter = new ThemeListAdapter(this);
        hListView.setAdapter(adapter);
        searchTitleView = (TextView) root.findViewById(R.id.search_title_replace);
        searchTitleView.setText(String.format(getString(R.string.text_of_search_replace), keyword));
        return root;
    }

    @Override
    protected com.duowan.mobile.netroid.request.JsonObjectRequest createRequest(int version, int limit, com.duowan.mobile.netroid.Listener<JSONObject> responseListener)
    {
        // Only the language is sent, so every load returns the same list.
        String url = String.format(Locale.US, "%s?lang=%s", "http://api.theme-server.example/resourcePackage/interest.do", ServerApi.getApiLang());
        DebugLog.info("request:" + url);
        com.duowan.mobile.netroid.request.JsonObjectRequest request = new com.duowan.mobile.netroid.request.JsonObjectRequest(url, responseListener);
        request.setForceUpdate(true);
        NetroidManager.getRequestQueue().add(request);
        return request;
    }

    @Override
    protected void onDataChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
    
    @Override
    public void onResume() {
        super.onResume();
        loadInitialPage();
    }
    
    @Override
    public final void onItemClick(View view, int position)
    {
        int type = adapter.getItemViewType(position);
        // For type 0 items, the list position is mapped to a themeList index through
        // AdProviderHelper.getAdLimit, using the number of ad items. The theme view is then
        // reported, the item's new flag is cleared, the theme is opened, and its unconfirmed share
        // entry is removed.
        if (type == 0)
        {
            int size = themeList.size();
            int limit = AdProviderHelper.getAdLimit(position, adItems.size());
            ThemeEventReporter.getInstance().viewTheme(getActivity(), themeList.get(limit).getThemeID());
            Object tag = view.getTag();
            if (tag instanceof ThemeListViewHolder)
                ((ThemeListViewHolder) tag).listItemView.setNewFlag(false);
            onThemeItemClicked(position);
            ThemeShareHistory.getInstance().removeUnconfirmed(themeList.get(limit).getThemeID());
        } else if (type == 1)
            onThemeItemClicked(position);
    }

    @Override
    public final void scrollToPosition(int position)
    {
        // Before onCreateView the list is null, and the call does nothing.
        if (hListView != null)
            hListView.smoothScrollToPosition(position);
    }

}
