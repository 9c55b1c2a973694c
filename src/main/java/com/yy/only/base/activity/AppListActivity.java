/*
 * AppDownloadManager drives the list through two listener roles with different lifetimes: progress
 * callbacks are registered from onCreate to onDestroy, download callbacks only between onResume
 * and onPause. onAppListChanged replaces appList with the models of the received apps, refreshes
 * the adapter and hides the loading view. Per-app callbacks find their row through
 * findItemViewHolder and touch only rows now on screen. Intent extras can start a download or an
 * install for an app that is not yet installed.
 */
package com.yy.only.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.yy.only.base.R;
import com.yy.only.base.ad.model.AppModel;
import com.yy.only.base.manager.AppDownloadListener;
import com.yy.only.base.manager.RecommendedAppInfo;
import com.yy.only.base.manager.AppProgressListener;
import com.yy.only.base.manager.AppDownloadManager;
import com.yy.only.base.utils.ImageLoader;
import com.yy.only.base.utils.PackageUtils;
import com.yy.only.base.view.TitleBar;

import java.util.ArrayList;

/**
 * Lists downloadable apps and keeps each visible row's download state and progress in step with
 * AppDownloadManager.
 */
public class AppListActivity extends BasicActivity implements AppDownloadListener, AppProgressListener {

    private ListView listView;
    /**
     * Refilled in place by onAppListChanged; row positions from the ListView index straight into
     * it.
     */
    ArrayList<AppModel> appList;
    ImageLoader imageLoader;
    private AppListAdapter adapter;
    boolean fromSecondScreen = false;
    /**
     * Remembered from the intent so each list refresh can scroll back to it.
     */
    private AppModel selectedApp;
    private View loadingView;

    @Override
    public final void onAppListChanged(ArrayList<RecommendedAppInfo> apps) {
        appList.clear();
        for (RecommendedAppInfo app : apps) {
            appList.add(app.appModel);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (selectedApp != null) {
            // The first model with the same package name wins; if it sits at index 3, the list
            // scrolls to row 3.
            for (int i = 0; i < appList.size(); i++) {
                if (appList.get(i).getPackageName().equals(selectedApp.getPackageName())) {
                    listView.setSelection(i);
                    break;
                }
            }
        }
        // Hidden on every list delivery, even an empty one.
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_list_activity);
        TitleBar.setTitle(this, getString(R.string.fun_app));
        TitleBar.setBackButton(this);
        appList = new ArrayList<AppModel>();
        imageLoader = new ImageLoader();
        listView = (ListView) this.findViewById(R.id.app_list);
        adapter = new AppListAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AppListItemClickListener(this));
        loadingView = findViewById(R.id.loading);

        fromSecondScreen = getIntent().getBooleanExtra("EXTRA_SOURCE_FROM_LOCKSCREEN", false);
        // The cast picks the progress-listener registration, which lasts until onDestroy.
        AppDownloadManager.getInstance().addListener((AppProgressListener) this);

        Intent intent = getIntent();
        if (intent != null) {
            selectedApp = (AppModel) intent.getSerializableExtra("KEY_INSTALL_APPMODEL");
            // A download starts only when the package is not already installed.
            if (selectedApp != null && !PackageUtils.isPackageInstalled(selectedApp.getPackageName())) {
                AppDownloadManager.getInstance().startDownload(selectedApp);
            }
            // Read as a serializable String naming a package; an install is asked for only when
            // that package is not installed.
            String app = (String) intent.getSerializableExtra("KEY_INSTALL_APP");
            if (app != null && !PackageUtils.isPackageInstalled(app)) {
                AppDownloadManager.getInstance().install(app);
            }
        }
        // Same scroll-to-selection as in onAppListChanged, run against whatever appList holds at
        // this point.
        if (selectedApp != null) {
            for (int i = 0; i < appList.size(); i++) {
                if (appList.get(i).getPackageName().equals(selectedApp.getPackageName())) {
                    listView.setSelection(i);
                    return;
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AppDownloadManager.getInstance().addListener((AppDownloadListener) this);
        // Row position is the first visible position plus the child index, so appList must hold
        // an entry for every visible child.
        for (int i = 0, j = listView.getChildCount(); i < j; i++) {
            // With the first visible position 10, child 2 maps to appList index 12.
            int position = i + listView.getFirstVisiblePosition();
            AppModel model = appList.get(position);
            View view = listView.getChildAt(i);
            if (view != null && view.getTag() != null && view.getTag() instanceof AppDownloadViewHolder) {
                AppDownloadViewHolder holder = (AppDownloadViewHolder) view.getTag();
                // Rows are rebound on resume because download callbacks are not received while
                // paused.
                holder.bindDownloadState(model, AppDownloadManager.getInstance().getDownloadState(model));
            }
        }
        AppDownloadManager.getInstance().refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        AppDownloadManager.getInstance().removeListener((AppDownloadListener) this);
    }

    /**
     * Returns null when the app's row is off screen or its view carries no AppDownloadViewHolder,
     * so callers then skip the update.
     */
    private AppDownloadViewHolder findItemViewHolder(AppModel appModel) {
        for (int i = 0, j = listView.getChildCount(); i < j; i++) {
            int position = listView.getFirstVisiblePosition() + i;
            AppModel model = appList.get(position);
            if (model.getPackageName().equals(appModel.getPackageName())) {
                View view = listView.getChildAt(i);
                if (view != null && view.getTag() != null && view.getTag() instanceof AppDownloadViewHolder) {
                    return (AppDownloadViewHolder) view.getTag();
                }
            }
        }
        return null;
    }

    @Override
    public final void onAppInstalled(AppModel appModel) {
        AppDownloadViewHolder holder = findItemViewHolder(appModel);
        if (holder != null) {
            holder.bindDownloadState(appModel, AppDownloadManager.getInstance().getDownloadState(appModel));
        }
    }

    @Override
    public final void onAppRemoved(AppModel appModel) {
        AppDownloadViewHolder holder = findItemViewHolder(appModel);
        if (holder != null) {
            holder.bindDownloadState(appModel, AppDownloadManager.getInstance().getDownloadState(appModel));
        }
    }

    @Override
    public final void onDownloadProgress(AppModel appModel, int progress) {
        AppDownloadViewHolder holder = findItemViewHolder(appModel);
        if (holder != null) {
            // Only the progress bar moves; the row's state is rebound by the install and remove
            // callbacks.
            holder.progressView.setProgress(progress);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The progress listener is removed after super.onDestroy, ending the registration made in
        // onCreate.
        AppDownloadManager.getInstance().removeListener((AppProgressListener) this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code is passed to cancelNotification as the key of the notification to
        // cancel.
        AppDownloadManager.getInstance().cancelNotification(requestCode);
        super.onActivityResult(requestCode, resultCode, data);
    }

}
