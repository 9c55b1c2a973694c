/*
 * Shows search results for a keyword in a paged grid and turns the loading offset into the 1-based
 * page number the search API takes. The host WallpaperSearchActivity shows its loading indicator
 * when the view is built and hides it on each page result. When nothing is held and the first
 * reply is empty, the host is told to show WallpaperSearchWithNoResultFragment in place of this
 * one. The keyword comes from the "EXTRA_KEY_KEYWORD" argument.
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

import com.duowan.mobile.netroid.request.JsonObjectRequest;
import com.duowan.mobile.netroid.Listener;
import com.yy.only.base.R;
import com.yy.only.base.activity.WallpaperSearchActivity;
import com.yy.only.base.download.ServerApi;
import com.yy.only.diy.model.WallpaperModel;

import java.util.ArrayList;

import org.json.JSONObject;

public class WallpaperSearchWithResultFragment extends BaseWallpaperGridListFragment {

    WallpaperSearchActivity searchActivity;
    private String keyword;
    private TextView titleView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        keyword = getArguments().getString("EXTRA_KEY_KEYWORD");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.search_with_result_layout, container, false);
        GridView gridView = (GridView) view.findViewById(R.id.result_gridview);
        titleView = (TextView) view.findViewById(R.id.hot_seach_title);
        bindGridView(gridView);
        // onAttach sets searchActivity before onCreateView runs, so the indicator is normally
        // shown here; the null check covers a detached fragment.
        if (searchActivity != null) {
            searchActivity.setLoadingVisible(true);
        }
        // The keyword is formatted into the same title string resource the no-result screen uses.
        titleView.setText(String.format(getString(R.string.text_of_search_replace), keyword));
        gridView.setOnTouchListener(new SearchTouchListener(this));
        return view;
    }

    @Override
    protected final JsonObjectRequest createRequest(int offset, int count, Listener<JSONObject> l) {
        // Example: with count 20, offset 0 gives ceil(0)+1 = 1, offset 20 gives 2, and offset 25
        // gives ceil(1.25)+1 = 3.
        int pageId = (int) Math.ceil(offset / (float) count) + 1;
        return ServerApi.searchWallpapers(keyword, pageId, count, l);
    }

    @Override
    protected final void onNextPageResult(boolean success, ArrayList<WallpaperModel> result,
                                          long total) {
        // The base handling runs first, and the empty check comes after it.
        super.onNextPageResult(success, result, total);
        if (searchActivity != null) {
            searchActivity.setLoadingVisible(false);
            // The swap happens only when no wallpapers are held and this reply brought none, so an
            // empty later page does not replace a grid that already has results.
            if (wallpaperList.isEmpty() && (result == null || result.isEmpty())) {
                WallpaperSearchWithNoResultFragment fragment = new WallpaperSearchWithNoResultFragment();
                Bundle args = new Bundle();
                args.putString("key", keyword);
                fragment.setArguments(args);
                searchActivity.showResultFragment(fragment);
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        searchActivity = (WallpaperSearchActivity) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        searchActivity = null;
    }
}
