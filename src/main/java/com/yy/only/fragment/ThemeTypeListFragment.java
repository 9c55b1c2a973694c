/*
 * Shows a grid of theme categories, first from a JSON copy kept in preferences and then refreshed
 * by a network request started in onCreate. The response listener receives this fragment, and
 * saveThemeTypeHistory writes themeTypes back under the same key that onCreate reads. Item clicks
 * open ThemeTypeActivity, with a grid position mapped to a fixed entry or to a category in
 * themeTypes. onDestroyView releases the views and adapter, and onCreateView builds new ones.
 */
package com.yy.only.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.google.gson.Gson;
import com.yy.only.activity.ThemeTypeActivity;
import com.yy.only.diy.model.ThemeTypeModel;
import com.yy.only.safe1.R;
import com.yy.only.storage.PreferenceStorage;
import com.yy.only.utils.AppIconCache;
import com.yy.only.utils.DebugLog;
import com.yy.only.utils.DownloadUtils;

import java.util.ArrayList;

public class ThemeTypeListFragment extends BaseFragment implements AdapterView.OnItemClickListener {
	ArrayList<ThemeTypeModel> themeTypes = new ArrayList<>();
	ThemeTypeGridAdapter adapter;
	AppIconCache helper;

	static void saveThemeTypeHistory(ThemeTypeListFragment fragment) {
		// Serializes the whole current list; an empty list is saved as an empty JSON array and
		// reads back as no categories.
		PreferenceStorage.putString(HISTORY_THEME_TYPE_LIST, new Gson().toJson(fragment.themeTypes));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		DebugLog.log("ThemeTypeListFragment::onCreate");
		super.onCreate(savedInstanceState);

		helper = new AppIconCache();
		themeTypes = new ArrayList<ThemeTypeModel>();
		themeTypes.clear();
		String historyThemeTypes = PreferenceStorage.getString(HISTORY_THEME_TYPE_LIST, "");
		// Missing or empty history skips parsing; a malformed string is only printed, which leaves
		// the list empty.
		if (!TextUtils.isEmpty(historyThemeTypes)) {
			try {
				Gson gson = new Gson();
				ArrayList<ThemeTypeModel> mThemeModels = gson
						.fromJson(historyThemeTypes, new ThemeTypeListTypeToken(this).getType());
				if (null != mThemeModels) {
					themeTypes.addAll(mThemeModels);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// The adapter is created in onCreateView, which runs after onCreate, so on a new instance
		// this refresh is skipped.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}

		ThemeTypeListResponseListener listener = new ThemeTypeListResponseListener(this);

		com.duowan.mobile.netroid.b.c request = new com.duowan.mobile.netroid.b.c(
				"http://appres.themes.example/resourcePackageType/getThemeTypeList.do?lang=zh-cn", listener, (byte) 0);
		request.e();
		DownloadUtils.getInstance().addRequest(request);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The root is detached from its parent and the grid drops its adapter and listener, so the
		// old views can be released once the references below are nulled.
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
		rootView = inflater.inflate(R.layout.theme_type_list, container, false);
		gridView = (GridView) rootView.findViewById(R.id.grid_view);
		adapter = new ThemeTypeGridAdapter(this);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);
		rootView.findViewById(R.id.search_theme_btn).setOnClickListener(new SearchThemeClickListener(this));
		return rootView;
	}

	private View rootView;
	private GridView gridView;

	private static final String HISTORY_THEME_TYPE_LIST = "HISTORY_THEME_TYPE_LIST";

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(getActivity(), ThemeTypeActivity.class);
		// The first two grid cells are fixed entries; theme categories follow them.
		if (position == 0) {
			intent.putExtra("EXTRA_KEY_TYPE", 0);
		} else if (position == 1) {
			intent.putExtra("EXTRA_KEY_TYPE", 1);
		} else {
			intent.putExtra("EXTRA_KEY_TYPE", 2);
			// Position 2 maps to themeTypes index 0, so position 5 reads index 3; the offset
			// matches the two fixed cells.
			intent.putExtra("EXTRA_KEY_CATEGORY_TITLE", themeTypes.get(position - 2).getTypeName());
			intent.putExtra("EXTRA_KEY_CATEGORY_CODE", themeTypes.get(position - 2).getTypeCode());
		}
		// Fragment.startActivityForResult returns the result to this fragment's onActivityResult
		// with request code 7.
		startActivityForResult(intent, 7);
	}
}
