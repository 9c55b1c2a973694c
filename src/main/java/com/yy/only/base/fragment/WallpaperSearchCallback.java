/*
 * Netroid listener for the hot tag request of WallpaperSearchWithDefaultTagFragment. It shows the
 * search activity's loading indicator while the request runs and hides it when the request
 * finishes. On success it hides the retry layout and fills the grid with randomly picked tags. On
 * error it shows the retry layout in place of the grid.
 */
package com.yy.only.base.fragment;

import android.view.View;

import com.duowan.mobile.netroid.NetroidError;
import com.yy.only.base.download.ServerApi;

import java.util.ArrayList;

import org.json.JSONObject;

final class WallpaperSearchCallback extends com.duowan.mobile.netroid.Listener {
    final WallpaperSearchWithDefaultTagFragment fragment;

    WallpaperSearchCallback(
            WallpaperSearchWithDefaultTagFragment wallpaperSearchWithDefaultTagFragment) {
        fragment = wallpaperSearchWithDefaultTagFragment;
    }

    public final void onPreExecute() {
        super.onPreExecute();
        if (fragment.searchActivity != null) {
            fragment.searchActivity.setLoadingVisible(true);
        }
    }

    public final void onFinish() {
        super.onFinish();
        if (fragment.searchActivity != null) {
            fragment.searchActivity.setLoadingVisible(false);
        }
    }

    public final void onSuccess(Object obj) {
        JSONObject json = (JSONObject) obj;
        // Nothing is updated when retryLayout is null, so gridView is not touched in that case
        // either.
        if (fragment.retryLayout != null) {
            fragment.retryLayout.setVisibility(View.GONE);
            fragment.gridView.setVisibility(View.VISIBLE);
            ArrayList tags = WallpaperSearchWithDefaultTagFragment
                    .pickRandomTags(ServerApi.parseWallpaperTags(json));
            WallpaperHotTagAdapter adapter = fragment.adapter;
            // When no tags were picked, the old list is cleared before the reference is replaced
            // with null.
            if (tags == null && adapter.tags != null) {
                adapter.tags.clear();
                adapter.tags = null;
            }
            adapter.tags = tags;
            adapter.notifyDataSetChanged();
            // Every successful response sets the adapter again and registers the fragment as the
            // item click listener.
            fragment.gridView.setAdapter(fragment.adapter);
            fragment.gridView
                    .setOnItemClickListener(fragment);
        }
    }

    public final void onError(NetroidError netroidError) {
        super.onError(netroidError);
        // The same null check as in onSuccess keeps the views untouched when retryLayout is
        // missing.
        if (fragment.retryLayout != null) {
            fragment.retryLayout.setVisibility(View.VISIBLE);
            fragment.gridView.setVisibility(View.GONE);
        }
    }
}
