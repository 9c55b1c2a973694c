/*
 * Handles the hot-tag request for the search fragment. The activity's loading indicator is shown
 * from onPreExecute until onFinish. A success fills the tag grid, and an error shows the retry
 * layout instead. Each callback returns early when the view or activity field it uses is null.
 */
package com.yy.only.base.fragment;

import android.view.View;

import com.duowan.mobile.netroid.Listener;
import com.duowan.mobile.netroid.NetroidError;
import com.yy.only.base.download.ServerApi;

import java.util.ArrayList;

import org.json.JSONObject;

final class SearchTagResponseHandler extends Listener {
    final SearchWithDefaultTagFragment fragment;

    SearchTagResponseHandler(SearchWithDefaultTagFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object o) {
        JSONObject result = (JSONObject) o;
        // A null retry layout is taken as the views not being there, so the parsed reply is
        // dropped.
        if (fragment.retryReloadLayout == null) return;
        fragment.retryReloadLayout.setVisibility(View.GONE);
        fragment.hotTagGridView.setVisibility(View.VISIBLE);
        // Picks random tags from the parsed list; if the pick is null, the adapter's old list is
        // emptied before the adapter is pointed at null.
        ArrayList mTagList = SearchWithDefaultTagFragment.pickRandomTags(ServerApi.parseThemeTags(result));
        HotTagAdapter mAdapter = fragment.tagAdapter;
        if (null == mTagList && null != mAdapter.tags) {
            mAdapter.tags.clear();
            mAdapter.tags = null;
        }
        mAdapter.tags = mTagList;
        mAdapter.notifyDataSetChanged();
        // The adapter, and the fragment as item click listener, are set again after every
        // successful load.
        fragment.hotTagGridView.setAdapter(fragment.tagAdapter);
        fragment.hotTagGridView.setOnItemClickListener(fragment);
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        if (fragment.searchActivity == null) return;
        fragment.searchActivity.setLoadingVisible(true);
    }

    @Override
    public final void onFinish() {
        super.onFinish();
        if (fragment.searchActivity == null) return;
        fragment.searchActivity.setLoadingVisible(false);
    }

    @Override
    public final void onError(NetroidError error) {
        super.onError(error);
        if (fragment.retryReloadLayout == null) return;
        fragment.retryReloadLayout.setVisibility(View.VISIBLE);
        fragment.hotTagGridView.setVisibility(View.GONE);
    }
}
