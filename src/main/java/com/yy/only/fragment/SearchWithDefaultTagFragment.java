/*
 * Shows a grid of hot search tags fetched from the server each time the fragment resumes, along
 * with a retry area whose button has its own listener. Tapping a tag hands its model to the host
 * activity through OnTagSelectedListener. The host must be both a SearchActivity and an
 * OnTagSelectedListener, since onAttach casts it to each. pickRandomTags can trim a long tag list
 * to ten random entries.
 */
package com.yy.only.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.yy.only.activity.SearchActivity;
import com.yy.only.diy.model.ThemeTagModel;
import com.yy.only.safe1.R;
import com.yy.only.utils.DebugLog;
import com.yy.only.utils.DownloadUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Locale;

public class SearchWithDefaultTagFragment extends BaseFragment implements AdapterView.OnItemClickListener
{
    GridView tagGrid;
    TagGridAdapter tagAdapter;
    SearchActivity activity;
    private View retryButton;
    View retryLayout;
    private OnTagSelectedListener tagSelectListener;
    String[] tagColors = { "#F279AC", "#74B3F1", "#FF794D", "#65CC5C", "#FFAF40", "#F76874", "#98CD60", "#36CFC2", "#608EE8", "#837BD8" };

    // Reduces a list longer than 10 to 10 entries taken in random order
    static ArrayList pickRandomTags(ArrayList list)
    {
        if (list == null)
        {
            list = null;
        }
        else if (list.size() > 10)
        {
            LinkedList pool = new LinkedList<>();
            pool.addAll(list);
            list = new ArrayList<>();

            for (int i = 0; i < 10; i++)
            {
                // The index ranges over all remaining entries, so each pick may come from any tag
                // not yet chosen.
                list.add(pool.remove((int) (Math.random() * pool.size() * 10000.0) % pool.size()));
            }
        }

        return list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.search_with_default_tag_layout, container, false);

        tagGrid = (GridView) view.findViewById(R.id.hot_tag_gridview);
        tagAdapter = new TagGridAdapter(this, (byte) 0);

        retryButton = view.findViewById(R.id.retry_reload);
        retryLayout = view.findViewById(R.id.retry_reload_layout);

        // The retry button gets its listener here, and retryLayout is kept so other code can show
        // or hide that area.
        retryButton.setOnClickListener(new RetryClickListener(this));

        return view;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        // Detaching the adapter and clearing each reference drops this fragment's hold on views
        // and the activity after destruction.
        tagGrid.setAdapter(null);
        tagGrid = null;
        tagAdapter = null;
        activity = null;
        tagSelectListener = null;
        retryButton = null;
        retryLayout = null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // The clicked position is mapped to its model through the adapter. The tag is forwarded
        // only while a listener is attached.
        ThemeTagModel tag = tagAdapter.getTagModel(position);

        if (tagSelectListener != null)
        {
            tagSelectListener.onTagSelected(tag);
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Tags are requested on every resume, so coming back to the screen reloads them.
        loadHotTags();
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        this.activity = (SearchActivity) activity;
        // Both casts use the same activity, and either throws ClassCastException if the host lacks
        // that type.
        this.tagSelectListener = (OnTagSelectedListener) activity;
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        tagSelectListener = null;
        this.activity = null;
    }

    /**
     * Requests page 0 of up to 50 hot tags. TagListResponseListener receives the response.
     */
    public final void loadHotTags()
    {
        final String TEMPLATE = "%s?pageId=%d&pageSize=%d&lang=%s";

        String url = String.format(Locale.US, TEMPLATE, "http://api.example/themeTag/listHotTags.do", 0, 50, "zh-cn");
        DebugLog.log("request:" + url);

        com.duowan.mobile.netroid.b.c request = new com.duowan.mobile.netroid.b.c(url, new TagListResponseListener(this), (byte) 0);
        request.e();
        DownloadUtils.getInstance().add(request);
    }
}
