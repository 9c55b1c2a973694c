/*
 * Lists theme search results in a grid and picks one of three server queries from the arguments. A
 * keyword of three or more digits runs a share-code lookup, a tag id that is not positive runs a
 * keyword search, and any other case lists themes by tag. The host SearchActivity's loading
 * indicator is switched on when the view is built and off when a page result arrives. If that
 * result leaves the list empty, the activity is asked to show SearchWithNoResultFragment for the
 * same keyword.
 */
package com.yy.only.base.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.TextView;

import com.yy.only.base.R;
import com.yy.only.base.activity.SearchActivity;
import com.yy.only.base.download.ServerApi;
import com.yy.only.base.utils.DebugLog;
import com.yy.only.base.utils.NetroidManager;
import com.yy.only.diy.model.ThemePackageModel;

import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class SearchWithResultFragment extends BaseThemeGridListFragment
{
    private String keyword;
    /**
     * Matches only all-digit keywords of length three or more: 123 and 0042 match, while 12 and
     * 12a do not.
     */
    private final String shareCodePattern = "^[0-9]{3,}$";
    private boolean isShareCodeSearch;
    private TextView titleView;
    /**
     * Replaced in onCreate, where a missing tag id argument reads as 0 and so selects keyword
     * search.
     */
    private int tagId = -100;
    SearchActivity searchActivity;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The keyword argument must be present, because the matcher throws on null.
        keyword = getArguments().getString("EXTRA_KEY_KEYWORD");
        tagId = getArguments().getInt("EXTRA_KEY_TAG_ID");
        Pattern pattern = Pattern.compile(shareCodePattern);
        isShareCodeSearch = pattern.matcher(keyword).matches();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        View root = inflater.inflate(R.layout.search_with_result_layout,
                container, false);
        GridView resultGridView = (GridView) root
                .findViewById(R.id.result_gridview);
        titleView = (TextView) root.findViewById(R.id.hot_seach_title);
        bindGridView(resultGridView);
        // searchActivity is set in onAttach, which runs before onCreateView, so the activity's
        // loader is shown while the first page loads.
        if (searchActivity != null)
        {
            searchActivity.setLoadingVisible(true);
        }
        titleView.setText(String.format(getString(R.string.text_of_search_replace), keyword));
        gridView.setOnTouchListener(new SearchResultTouchListener(this));
        return root;
    }

    @Override
    protected com.duowan.mobile.netroid.request.JsonObjectRequest createRequest(int version, int limit,
            com.duowan.mobile.netroid.Listener<JSONObject> responseListener)
    {
        // Page ids here start at 0: with limit 20, version 0 gives page 0, version 20 gives page
        // 1, and version 25 rounds up to page 2.
        int pageId = (version + limit - 1) / limit;
        com.duowan.mobile.netroid.request.JsonObjectRequest request;
        // A share-code search names one theme, so it has no pages: onNextPageResult stops after it.
        if (isShareCodeSearch)
        {
            String shareCode = keyword;
            String url = String.format(Locale.US,
                    "%s?shareCode=%s",
                    "http://api.theme-server.example/userTheme/searchByShareCode.do", shareCode);
            DebugLog.info("request:" + url);
            request = new com.duowan.mobile.netroid.request.JsonObjectRequest(url, responseListener);
            request.setForceUpdate(true);
            NetroidManager.getRequestQueue().add(request);
        } else if(tagId <= 0)
        {
             // In this mode ServerApi.searchThemes builds the request, while the other two
             // branches build and enqueue it here.
             request = ServerApi.searchThemes(keyword, pageId, limit,
                    responseListener);
        } else
        {
            int tagId = this.tagId;
            String url = String.format(Locale.US,
                    "%s?tagId=%d&pageId=%d&pageSize=%d&lang=%s",
                    "http://api.theme-server.example/resourcePackage/listByTag.do", tagId, pageId, limit,
                    ServerApi.getApiLang());
            DebugLog.info("request:" + url);
            request = new com.duowan.mobile.netroid.request.JsonObjectRequest(url, responseListener);
            request.setForceUpdate(true);
            NetroidManager.getRequestQueue().add(request);
        }
        return request;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
    }
    
    @Override
    public void onAttach(Activity act)
    {
        super.onAttach(act);
        searchActivity = (SearchActivity) act;
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        searchActivity = null;
    }

    @Override
    protected void onNextPageResult(boolean success,
            ArrayList<ThemePackageModel> models, long sequence)
    {
        super.onNextPageResult(success, models, sequence);
        if (isShareCodeSearch)
        {
            // Set after super has handled the page, replacing whatever end state the base class
            // chose.
            endReached = true;
        }
        if (searchActivity != null)
        {
            searchActivity.setLoadingVisible(false);
            // The no-result fragment is shown only when both the accumulated list and the latest
            // page are empty, so an empty later page does not discard earlier results.
            if (themeList.isEmpty() && (models == null || models.isEmpty()))
            {
                SearchWithNoResultFragment fragment = new SearchWithNoResultFragment();
                Bundle args = new Bundle();
                args.putString("key", keyword);
                fragment.setArguments(args);
                searchActivity.showFragment(fragment);
            }
            
        }
    }

}
