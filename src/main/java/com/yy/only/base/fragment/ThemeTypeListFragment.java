/*
 * Shows theme categories in a grid. onCreate fills themeTypes from a JSON copy cached in
 * preferences, then queues a server request whose JSON response goes to ThemeTypeListCallback.
 * saveThemeTypeHistory writes themeTypes back under the same preference key. The grid and adapter
 * are built in onCreateView and released in onDestroyView, while themeTypes and the image loader
 * last as long as the fragment. Tapping a cell opens ThemeTypeActivity for that category with
 * request code 7.
 */
package com.yy.only.base.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.google.gson.Gson;
import com.yy.only.base.R;
import com.yy.only.base.activity.ThemeTypeActivity;
import com.yy.only.base.download.ServerApi;
import com.yy.only.base.storage.PreferenceUtils;
import com.yy.only.base.utils.DebugLog;
import com.yy.only.base.utils.ImageLoader;
import com.yy.only.base.utils.NetroidManager;
import com.yy.only.diy.model.ThemeTypeModel;

import org.json.JSONObject;

import java.util.ArrayList;

public class ThemeTypeListFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    ArrayList<ThemeTypeModel> themeTypes = new ArrayList<ThemeTypeModel>();
    ThemeTypeListAdapter adapter;
    private GridView gridView;
    ImageLoader cache;
    private View rootView;

    /**
     * Serializes the whole current list with Gson under the key that onCreate reads, so the next
     * onCreate starts from this copy.
     */
    static void saveThemeTypeHistory(ThemeTypeListFragment fragment) {
        PreferenceUtils.putString("HISTORY_THEME_TYPE_LIST", new Gson().toJson(fragment.themeTypes));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        DebugLog.info("ThemeTypeListFragment::onCreate");
        super.onCreate(savedInstanceState);
        cache = new ImageLoader();

        // A fresh list replaces any earlier one, so every onCreate starts from just the cached and
        // server data.
        themeTypes = new ArrayList<ThemeTypeModel>();
        themeTypes.clear();

        // An empty default means nothing is cached, and the parse is then skipped.
        String json = PreferenceUtils.getString("HISTORY_THEME_TYPE_LIST", "");
        if (!TextUtils.isEmpty(json)) {
            try {
                // The type from ThemeTypeListToken tells Gson to build a list of ThemeTypeModel. A
                // parse failure is caught below, and because addAll runs only after a successful
                // parse, the list then stays empty.
                ArrayList<ThemeTypeModel> localTypeList = new Gson().fromJson(json, new ThemeTypeListToken(this).getType());
                if (localTypeList != null) {
                    themeTypes.addAll(localTypeList);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // adapter is set only in onCreateView, so this refresh has an effect only when a view
        // already exists.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        com.duowan.mobile.netroid.Listener<JSONObject> netroidCallBack = new ThemeTypeListCallback(this);
        String urlString = "http://api.themes.example/resourcePackageType/getThemeTypeList.do?lang=" + ServerApi.getApiLang()
                + "&version=2";
        com.duowan.mobile.netroid.request.JsonObjectRequest jsonObjectRequest = new com.duowan.mobile.netroid.request.JsonObjectRequest(urlString, netroidCallBack);
        jsonObjectRequest.setForceUpdate(true);
        // The request is asynchronous, so onCreate returns with the cached list and the server
        // result arrives later through netroidCallBack.
        NetroidManager.getRequestQueue().add(jsonObjectRequest);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching the root from its parent and clearing the grid's adapter and listener lets the
        // fragment hold no views between this call and the next onCreateView, which rebuilds all
        // of them.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        gridView.setAdapter(null);
        gridView.setOnItemClickListener(null);
        rootView = null;
        gridView = null;
        adapter = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_theme_type_list, container, false);
        gridView = (GridView) rootView.findViewById(R.id.grid_view);
        adapter = new ThemeTypeListAdapter(this);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
        return rootView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), ThemeTypeActivity.class);
        intent.putExtra("EXTRA_KEY_TYPE", 2);
        // position indexes themeTypes directly, so the adapter must present themeTypes in the same
        // order.
        intent.putExtra("EXTRA_KEY_CATEGORY_TITLE", themeTypes.get(position).getTypeName());
        intent.putExtra("EXTRA_KEY_CATEGORY_TAG_ID", themeTypes.get(position).getTypeCode());
        startActivityForResult(intent, 7);
    }
}
