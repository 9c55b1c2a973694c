/*
 * Loads theme pages for the theme type given in the arguments, 18 at a time, through
 * ActivityDataHelper. On setup it restores the last list and sequence from preferences, keyed by
 * type. saveHistory writes them back. A fetched list replaces the shown one only when its sequence
 * differs from the stored sequence. Any replacement or successful merge posts one delayed update.
 * The updatePending flag stops more posts until clearUpdatePending resets it.
 */
package com.yy.only.fragment;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.yy.only.common.OnlyApplication;
import com.yy.only.diy.model.RecommendHistoryModel;
import com.yy.only.diy.model.ThemePackageModel;
import com.yy.only.net.ActivityDataHelper;
import com.yy.only.storage.PreferenceStorage;
import com.yy.only.utils.DebugLog;

import java.util.ArrayList;

import org.json.JSONObject;

public class CategoryThemeListFragment extends OnlineThemeGridListFragment {
    /**
     * Version marker of the shown list. It is 0 until restored from preferences or replaced by an
     * online list.
     */
    long sequence = 0;
    /**
     * True while a delayed update is posted and not yet cleared.
     */
    boolean updatePending = false;

    /**
     * Resets the flag so the next scheduleUpdate can post again. It always returns false.
     */
    static boolean clearUpdatePending(CategoryThemeListFragment fragment) {
        fragment.updatePending = false;
        return false;
    }

    final int getThemeType() {
        // Returns -1 when there are no arguments or no type. The value also forms the preference
        // key, so type 3 uses "KEY_RECOMMEND_LIST3".
        return getArguments() != null ? getArguments().getInt("KEY_THEME_TYPE", -1) : -1;
    }

    @Override
    protected final void onSetup() {
        // A parse or storage failure is only printed. The fragment then keeps no restored themes,
        // and sequence stays at its current value.
        try {
            Gson gson = new Gson();
            String historyListJson = PreferenceStorage.get("KEY_RECOMMEND_LIST" + getThemeType(), "");
            if (!TextUtils.isEmpty(historyListJson)) {
                RecommendHistoryModel historyModel = gson.fromJson(historyListJson, RecommendHistoryModel.class);
                if (historyModel != null) {
                    setThemes(historyModel.getList());
                    sequence = historyModel.getSequence();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected final com.duowan.mobile.netroid.b.c requestPage(int offset, com.duowan.mobile.netroid.p<JSONObject> listener) {
        return ActivityDataHelper.loadThemePage(getThemeType(), offset, 18, listener);
    }

    private void scheduleUpdate() {
        // Several changes within 2000 ms post a single runnable, because the flag blocks later
        // posts until it is cleared.
        if (!updatePending) {
            updatePending = true;
            OnlyApplication.getInstance().getMainHandler().postDelayed(new ResetUpdateRunnable(this), 2000);
        }
    }

    @Override
    protected final boolean isCacheValid(long sequence) {
        // The cache counts as valid only when the stored sequence equals the one given.
        return this.sequence == sequence;
    }

    @Override
    protected final void applyThemes(ArrayList<ThemePackageModel> packages, long sequence) {
        DebugLog.log("local  update time:" + this.sequence);
        DebugLog.log("online update time:" + sequence);
        // An equal sequence means the same data, so the list is not re-rendered. For example,
        // local 5 and online 7 replaces the list and stores 7.
        if (sequence != this.sequence) {
            setThemes(packages);
            this.sequence = sequence;
            scheduleUpdate();
        }
    }

    @Override
    protected final boolean acceptThemes(ArrayList<ThemePackageModel> packages) {
        // A null or empty page is rejected without scheduling an update.
        if (packages != null && !packages.isEmpty()) {
            boolean merged = mergeThemes(packages);
            if (merged)
                scheduleUpdate();
            return merged;
        }
        return false;
    }

    // Stores the current list and sequence so that onSetup can restore them
    static void saveHistory(CategoryThemeListFragment fragment) {
        RecommendHistoryModel historyModel = new RecommendHistoryModel();
        historyModel.setList(fragment.themes);
        historyModel.setSequence(fragment.sequence);
        try {
            String historyListJson = new Gson().toJson(historyModel);
            // Only non-empty JSON is written, so a failed serialization never overwrites the saved
            // history.
            if (!TextUtils.isEmpty(historyListJson)) {
                PreferenceStorage.put("KEY_RECOMMEND_LIST" + fragment.getThemeType(), historyListJson);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
