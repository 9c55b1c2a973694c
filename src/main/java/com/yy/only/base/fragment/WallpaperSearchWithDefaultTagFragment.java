/*
 * Runs the search screen's default state: it loads hot tags from the server each time it resumes
 * and passes a tapped tag to the host activity. The host must be both a WallpaperSearchActivity
 * and a WallpaperTagSelectListener, and onDetach drops both references. The server reply goes to a
 * WallpaperSearchCallback holding this fragment. A retry button wired to SearchClickListener is
 * available for a failed load. pickRandomTags trims a long tag list to ten randomly ordered
 * entries.
 */
package com.yy.only.base.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.duowan.mobile.netroid.request.JsonObjectRequest;
import com.yy.only.base.R;
import com.yy.only.base.activity.WallpaperSearchActivity;
import com.yy.only.base.download.ServerApi;
import com.yy.only.base.utils.DebugLog;
import com.yy.only.base.utils.NetroidManager;
import com.yy.only.diy.model.WallpaperTagModel;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Locale;

public class WallpaperSearchWithDefaultTagFragment extends BaseFragment
        implements AdapterView.OnItemClickListener {
    View retryLayout;
    GridView gridView;
    WallpaperHotTagAdapter adapter;
    String[] colors = {"#F279AC", "#74B3F1", "#FF794D", "#65CC5C", "#FFAF40", "#F76874", "#98CD60",
            "#36CFC2", "#608EE8", "#837BD8"};

    WallpaperSearchActivity searchActivity;
    private WallpaperTagSelectListener listener;
    private View retryButton;

    // Lists longer than ten are cut down to ten entries taken in random order
    static ArrayList pickRandomTags(ArrayList tags) {
        // A null list or one of ten or fewer entries is returned as the same object, unshuffled.
        if (tags == null || tags.size() <= 10) {
            return tags;
        }
        // Working on a LinkedList copy leaves the caller's list unchanged, and removing each pick
        // means no position is chosen twice.
        LinkedList pool = new LinkedList();
        pool.addAll(tags);
        ArrayList picked = new ArrayList();
        for (int i = 0; i < 10; i++) {
            // Example with 12 tags: on the first pass remaining is 12, and a random value of 0.5
            // gives 60000 % 12 = 0, which takes the head of the pool; the next pass draws from the
            // 11 left.
            int remaining = pool.size();
            // The index falls in 0..remaining-1, so each pick may come from any tag not yet
            // chosen.
            picked.add(pool.remove((int) (Math.random() * remaining * 10000.0) % remaining));
        }
        return picked;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tags are fetched again on every resume, not only the first time the screen is shown.
        loadHotTags();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a WallpaperSearchActivity that also implements WallpaperTagSelectListener.
        // Otherwise these casts throw.
        searchActivity = (WallpaperSearchActivity) activity;
        listener = (WallpaperTagSelectListener) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // With listener cleared, onItemClick ignores clicks that arrive after detach.
        listener = null;
        searchActivity = null;
    }

    public final void loadHotTags() {
        WallpaperSearchCallback l = new WallpaperSearchCallback(this);
        // Asks for page 0 with up to 50 tags in the API language.
        String url = String.format(Locale.US, "%s?pageId=%d&pageSize=%d&lang=%s",
                "http://api.wallpapers.example/wallpaper/listHotTags.do", 0, 50, ServerApi.getApiLang());
        DebugLog.info("request:" + url);
        JsonObjectRequest request = new JsonObjectRequest(url, l);
        request.setForceUpdate(true);
        // The request runs on the shared Netroid queue, and the reply is delivered to
        // WallpaperSearchCallback.
        NetroidManager.getRequestQueue().add(request);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.search_with_default_tag_layout, container, false);
        gridView = (GridView) view.findViewById(R.id.hot_tag_gridview);
        adapter = new WallpaperHotTagAdapter(this);
        retryButton = view.findViewById(R.id.retry_reload);
        retryLayout = view.findViewById(R.id.retry_reload_layout);
        // The retry button and its layout are kept in fields so the load result can show or hide
        // them through this fragment.
        retryButton.setOnClickListener(new SearchClickListener(this));
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This assumes onCreateView ran; if it did not, gridView is null and this call throws.
        gridView.setAdapter(null);
        gridView = null;
        adapter = null;
        searchActivity = null;
        listener = null;
        retryButton = null;
        retryLayout = null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the adapter's tags, and the tag is looked up even when no listener is
        // attached.
        WallpaperTagModel tag = adapter.getTagAt(position);
        if (listener != null) {
            listener.onTagSelected(tag);
        }
    }
}
