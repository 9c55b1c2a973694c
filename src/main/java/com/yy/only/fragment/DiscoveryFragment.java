/*
 * Shows the app list supplied by AppInstaller. The fragment observes list changes for its whole
 * lifetime, but listens for install, uninstall and progress events only while resumed.
 * onAppListChanged refills the backing list, notifies the adapter, restores the selection by
 * package name and hides the loading view. Each state event updates only the visible row whose
 * package name matches. Rows are rebound on resume to cover events missed while paused. Activity
 * results go to AppInstaller by request code.
 */
package com.yy.only.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.yy.only.ad.model.AppModel;
import com.yy.only.apps.AppInfoItem;
import com.yy.only.apps.AppInstaller;
import com.yy.only.apps.AppListObserver;
import com.yy.only.apps.AppStateListener;
import com.yy.only.safe1.R;
import com.yy.only.utils.AppIconCache;

import java.util.ArrayList;

public class DiscoveryFragment extends BaseFragment implements AppStateListener, AppListObserver {

    private boolean refreshPending = false;

    /**
     * The list view's row positions are used directly as indexes into this list, so it must stay
     * in the same order the list view shows.
     */
    ArrayList<AppModel> apps;
    AppIconCache appIconCache;
    private ListView listView;
    private AppListAdapter adapter;
    private View loadingView;

    /**
     * 是否从锁屏进入
     */
    boolean fromLockScreen = false;

    /**
     * Matched by package name, not position, to restore the list selection after the list changes.
     */
    private AppModel selectedApp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and removed in onDestroy, so list changes are received for the
        // fragment's whole lifetime, not just while visible.
        AppInstaller.getInstance().registerObserver(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppInstaller.getInstance().unregisterObserver(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.app_list_activity, null);
        // A new empty list and icon cache are created on each view creation. The list stays empty
        // until onAppListChanged fills it.
        apps = new ArrayList<AppModel>();
        appIconCache = new AppIconCache();
        listView = (ListView) view.findViewById(R.id.app_list);
        adapter = new AppListAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AppItemClickListener(this));
        loadingView = view.findViewById(R.id.loading);
        View titleBar = view.findViewById(R.id.title_bar);
        // Removes the layout's own title bar when the layout has one.
        if (titleBar != null) {
            ((ViewGroup) titleBar.getParent()).removeView(titleBar);
        }
        // False when the activity's intent lacks the extra.
        fromLockScreen = getActivity().getIntent().getBooleanExtra("EXTRA_SOURCE_FROM_LOCKSCREEN", false);
        if (selectedApp != null) {
            for (int i = 0; i < apps.size(); i++) {
                AppModel app = apps.get(i);
                if (app.getPackageName().equals(selectedApp.getPackageName())) {
                    listView.setSelection(i);
                    break;
                }
            }
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        AppInstaller.getInstance().addStateListener(this);
        // State events are not received while paused, so each visible row is rebound with the
        // app's current state before refreshing.
        int childCount = listView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // Child index i maps to adapter position first-visible + i, so with first visible 10
            // the third child (i = 2) shows apps index 12.
            int position = i + listView.getFirstVisiblePosition();
            AppModel app = apps.get(position);
            View view = listView.getChildAt(i);
            if (view != null && view.getTag() != null && view.getTag() instanceof AppViewHolder) {
                ((AppViewHolder) view.getTag()).bind(app, AppInstaller.getInstance().getState(app));
            }
        }
        // Asks AppInstaller to refresh only after the listener is registered, so the refreshed
        // results reach this fragment.
        AppInstaller.getInstance().refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        AppInstaller.getInstance().removeStateListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppInstaller.getInstance().handleActivityResult(requestCode);
    }

    /**
     * Returns null when the app's row is off screen or its view has no AppViewHolder tag. Only the
     * rows the list view currently shows are scanned.
     */
    private AppViewHolder findAppView(AppModel model) {
        int childCount = listView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            int position = listView.getFirstVisiblePosition() + i;
            AppModel app = apps.get(position);
            if (app.getPackageName().equals(model.getPackageName())) {
                View view = listView.getChildAt(i);
                if (view != null && view.getTag() != null && view.getTag() instanceof AppViewHolder) {
                    return (AppViewHolder) view.getTag();
                }
            }
        }
        return null;
    }

    @Override
    public final void onAppInstalled(AppModel model) {
        AppViewHolder holder = findAppView(model);
        // Rows that are not visible are skipped here.
        if (holder != null) {
            holder.bind(model, AppInstaller.getInstance().getState(model));
        }
    }

    @Override
    public final void onAppUninstalled(AppModel model) {
        AppViewHolder holder = findAppView(model);
        if (holder != null) {
            holder.bind(model, AppInstaller.getInstance().getState(model));
        }
    }

    @Override
    public final void onAppProgress(AppModel model, int percent) {
        AppViewHolder holder = findAppView(model);
        if (holder != null) {
            // Progress events update only the progress bar rather than rebinding the whole row.
            holder.progressBar.setProgress(percent);
        }
    }

    @Override
    public final void onAppListChanged(ArrayList<AppInfoItem> apps) {
        // The list is refilled in place, keeping the same list object the adapter was built
        // around.
        this.apps.clear();
        for (AppInfoItem item : apps)
            this.apps.add(item.appModel);
        if (adapter != null)
            adapter.notifyDataSetChanged();
        if (selectedApp != null) {
            for (int i = 0; i < this.apps.size(); i++) {
                AppModel app = this.apps.get(i);
                if (app.getPackageName().equals(selectedApp.getPackageName())) {
                    listView.setSelection(i);
                    break;
                }
            }
        }
        // The loading view is hidden once a list has been delivered.
        loadingView.setVisibility(View.GONE);
    }

    public final void requestRefresh() {
        refreshPending = true;
    }

}
