/*
 * Theme grid for one theme type, which is read from the "KEY_THEME_TYPE" argument. On create it
 * first shows the last saved list and its sequence from preferences, then starts the network load.
 * When loading finishes it writes the first 48 themes and lastVersion back under a key per type.
 * createRequest passes the page arguments to ServerApi unchanged.
 */
package com.yy.only.base.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.yy.only.base.download.ServerApi;
import com.yy.only.base.storage.PreferenceUtils;
import com.yy.only.diy.model.RecommendHistoryModel;
import com.duowan.mobile.netroid.Listener;
import com.duowan.mobile.netroid.request.JsonObjectRequest;

import java.util.ArrayList;

import org.json.JSONObject;

public class CategoryThemeListFragment extends DefaultThemeGridListFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // load history to GridView
        try {
            Gson gson = new Gson();
            // The key includes the theme type, so each category keeps its own cache; with no
            // arguments the type is -1 and all such fragments share one key.
            String jsonStr = PreferenceUtils.getString("KEY_RECOMMEND_LIST" + getThemeType(), "");
            if (!TextUtils.isEmpty(jsonStr)) {
                RecommendHistoryModel recommendHistoryModel = gson.fromJson(jsonStr, RecommendHistoryModel.class);
                if (recommendHistoryModel != null) {
                    // Restoring lastVersion together with the list pairs the shown items with the
                    // sequence they were saved under.
                    lastVersion = recommendHistoryModel.getSequence();
                    replaceThemes(recommendHistoryModel.getList());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after the cached list is in place, so the cache is on screen while the first page
        // is fetched.
        loadInitialPage();
    }

    private int getThemeType() {
        return (getArguments() != null) ? getArguments().getInt("KEY_THEME_TYPE", -1) : -1;
    }

    @Override
    protected final void onLoadFinished() {
        // store recommend list
        RecommendHistoryModel recommendHistoryModel = new RecommendHistoryModel();
        ArrayList savedThemes = new ArrayList<>();
        // Stores at most 48 items; a list of 10 saves all 10, a list of 100 saves indices 0 to 47.
        for (int i = 0; i < 48 && i < themeList.size(); i++) {
            savedThemes.add(themeList.get(i));
        }
        recommendHistoryModel.setList(savedThemes);
        recommendHistoryModel.setSequence(lastVersion);
        try {
            String jsonStr = new Gson().toJson(recommendHistoryModel);
            if (!TextUtils.isEmpty(jsonStr)) {
                PreferenceUtils.putString("KEY_RECOMMEND_LIST" + getThemeType(), jsonStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected final JsonObjectRequest createRequest(int page, int pageSize, Listener<JSONObject> listener) {
        return ServerApi.getThemeList(getThemeType(), page, pageSize, listener);
    }
}
