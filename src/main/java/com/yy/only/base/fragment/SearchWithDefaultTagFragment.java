/*
 * Shows a grid of hot search tags and passes the tapped tag to the host activity. Each onResume
 * requests page 0 of up to 50 hot tags on the Netroid queue, with SearchTagResponseHandler as the
 * listener, and onCreateView wires the retry button. onAttach casts the host to both
 * SearchActivity and TagSelectListener, so the host must implement both. onDetach and onDestroy
 * drop those references.
 */
package com.yy.only.base.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.yy.only.base.R;
import com.yy.only.base.activity.SearchActivity;
import com.yy.only.base.download.ServerApi;
import com.yy.only.base.utils.DebugLog;
import com.yy.only.base.utils.NetroidManager;
import com.yy.only.diy.model.ThemeTagModel;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Locale;

public class SearchWithDefaultTagFragment extends BaseFragment implements
        AdapterView.OnItemClickListener
{

    GridView hotTagGridView;
    View retryReloadLayout;
    SearchActivity searchActivity;
    HotTagAdapter tagAdapter;

    String[] tagColors = {"#F279AC", "#74B3F1", "#FF794D", "#65CC5C",
            "#FFAF40", "#F76874", "#98CD60", "#36CFC2", "#608EE8", "#837BD8"};
    private TagSelectListener callback;
    private View retryReloadButton;

    // Reduces a list of more than 10 tags to 10 randomly picked ones
    static ArrayList pickRandomTags(ArrayList list)
    {
        // A null list comes back as null, and a list of 10 or fewer comes back unchanged as the
        // same object.
        if (list == null)
        {
            list = null;
        } else if (list.size() > 10)
        {
            // Picks are removed from a LinkedList copy so that no tag is drawn twice: with 12
            // tags, the first pick is among 12, the second among 11, and the tenth among 3, giving
            // 10 distinct tags.
            LinkedList remaining = new LinkedList<>();
            remaining.addAll(list);
            list = new ArrayList<>();
            for (int i = 0; i < 10; i++)
            {
                // The index ranges over all remaining entries, so each pick may come from
                // any tag not yet chosen.
                list.add(remaining.remove((int) (Math.random() * remaining.size() * 10000.0) % remaining.size()));
            }
        }
        return list;
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        // Both casts throw ClassCastException if the host activity lacks either type.
        searchActivity = (SearchActivity) activity;
        callback = (TagSelectListener)activity;
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        callback = null;
        searchActivity = null;
    }

    public void loadHotTags()
    {
        SearchTagResponseHandler responseHandler = new SearchTagResponseHandler(
                this);
        String url = String.format(Locale.US,
                "%s?pageId=%d&pageSize=%d&lang=%s", "http://api.theme-server.example/themeTag/listHotTags.do",
                0, 50, ServerApi.getApiLang());
        DebugLog.info("request:" + url);
        com.duowan.mobile.netroid.request.JsonObjectRequest request = new com.duowan.mobile.netroid.request.JsonObjectRequest(url, responseHandler);
        request.setForceUpdate(true);
        NetroidManager.getRequestQueue().add(request);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Reloads on every resume, so coming back to this screen fetches the tags again.
        loadHotTags();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        View root = inflater.inflate(R.layout.search_with_default_tag_layout,
                container, false);
        hotTagGridView = (GridView) root.findViewById(R.id.hot_tag_gridview);
        tagAdapter = new HotTagAdapter(this);
        retryReloadButton = root.findViewById(R.id.retry_reload);
        retryReloadLayout = root.findViewById(R.id.retry_reload_layout);
        retryReloadButton.setOnClickListener(new SearchRetryClickListener(this));
        return root;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        hotTagGridView.setAdapter(null);
        hotTagGridView = null;
        tagAdapter = null;
        searchActivity = null;
        callback = null;
        retryReloadButton = null;
        retryReloadLayout = null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id)
    {
        ThemeTagModel tag = tagAdapter.getTag(position);
        // callback is null after onDetach or onDestroy, so clicks that arrive late are ignored.
        if (callback!=null)
        {
            callback.onTagSelected(tag);
        }
    }
}
