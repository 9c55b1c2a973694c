/*
 * Shows wallpaper catalogs in a grid. On create it first fills the list from JSON cached in
 * preferences, then asks the server for a fresh catalog list, whose reply goes to
 * TypeListCallback. saveTypeHistory writes the current list back under the same preference key for
 * the next start. Tapping a catalog opens WallpaperTypeActivity with that catalog's name and id
 * and a flag telling which kind of activity hosts this grid. The grid and adapter exist only
 * between onCreateView and onDestroyView, and other code must check the adapter for null.
 */
package com.yy.only.base.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;

import com.duowan.mobile.netroid.request.JsonObjectRequest;
import com.duowan.mobile.netroid.Listener;
import com.google.gson.Gson;
import com.yy.only.base.R;
import com.yy.only.base.activity.OnlineWallpaperActivity;
import com.yy.only.base.activity.WallpaperTypeActivity;
import com.yy.only.base.download.ServerApi;
import com.yy.only.base.storage.PreferenceUtils;
import com.yy.only.base.utils.DebugLog;
import com.yy.only.base.utils.NetroidManager;
import com.yy.only.diy.model.WallpaperTypeModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Locale;

import org.apache.http.util.TextUtils;
import org.json.JSONObject;

public class WallpaperTypeListFragment extends BaseFragment
        implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {
    WallpaperTypeAdapter adapter;
    ArrayList<WallpaperTypeModel> types = new ArrayList<>();
    private View rootView;
    private GridView gridView;
    private int pageSize = 24;

    // Stores the current type list as JSON for the next start
    static void saveTypeHistory(WallpaperTypeListFragment fragment) {
        // Gson serialises the whole list, and onCreate reads it back from the same key.
        PreferenceUtils.putString("HISTORY_WALLPAPER_TYPE_LIST", new Gson().toJson(fragment.types));
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        DebugLog.info("WallpaperTypeListFragment::onCreate");
        super.onCreate(savedInstanceState);

        // The list is rebuilt on every create, so it holds only the cached entries plus whatever
        // the server reply adds later.
        types = new ArrayList<>();
        types.clear();

        String jsonTypes = PreferenceUtils.getString("HISTORY_WALLPAPER_TYPE_LIST", "");
        // A missing or empty cache skips parsing and leaves the list empty until the server
        // replies.
        if (!TextUtils.isEmpty(jsonTypes)) {
            Gson gson = new Gson();
            // Gson needs the full generic type of the list to build its elements, and
            // TypeListTypeToken supplies it.
            Type clazz = new TypeListTypeToken(this).getType();

            try {
                ArrayList<WallpaperTypeModel> list = gson.fromJson(jsonTypes, clazz);
                if (list != null) {
                    types.addAll(list);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // onCreate runs before onCreateView, where the adapter is made, so this refresh normally
        // does nothing.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        Listener<JSONObject> l = new TypeListCallback(this);
        String url = String.format(Locale.US, "%s?lang=%s",
                "http://api.wallpapers.example/wallpaper/listCatalogs.do", ServerApi.getApiLang());
        DebugLog.info("request:" + url);
        JsonObjectRequest request = new JsonObjectRequest(url, l);
        request.setForceUpdate(true);
        // The request is queued before any view exists, so its reply may arrive while the adapter
        // is still null.
        NetroidManager.getRequestQueue().add(request);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The root view is removed from its parent so a later inflate can attach a new one.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Clearing the adapter and click listener drops the grid's references to this fragment;
        // onCreateView builds them again.
        gridView.setAdapter(null);
        gridView.setOnItemClickListener(null);
        rootView = null;
        gridView = null;
        adapter = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_wallpaper_type_list, container, false);
        gridView = (GridView) rootView.findViewById(R.id.grid_view);
        adapter = new WallpaperTypeAdapter(this);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
        return rootView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), WallpaperTypeActivity.class);
        intent.putExtra("EXTRA_KEY_TYPE", 0);
        // position indexes types directly, so the grid must show the list in the same order.
        intent.putExtra("EXTRA_KEY_CATALOG_NAME", types.get(position)
                .getCatalogName());
        intent.putExtra("EXTRA_KEY_CATALOG_ID", types.get(position)
                .getCatalogId());
        // The from flag is 2 inside OnlineWallpaperActivity and 1 for any other host.
        int from = getActivity() instanceof OnlineWallpaperActivity ? 2 : 1;
        intent.putExtra("EXTRA_KEY_FROM_FLAG", from);
        // Request code 8 marks this launch when its result comes back to this fragment.
        startActivityForResult(intent, 8);
    }
}
