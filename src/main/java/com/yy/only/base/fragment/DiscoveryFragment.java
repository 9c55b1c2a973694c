/*
 * Lists recommended apps and keeps each visible row's button and progress in step with
 * AppDownloadManager. onCreateView builds the list, adapter and loading view. The fragment
 * registers as a download and progress listener in onResume and unregisters in onPause.
 * onAppListChanged rebuilds appModels, and the install, remove and progress callbacks update only
 * rows on screen, which they find through findItemView. The callbacks use fields set in
 * onCreateView, so they need the view to exist.
 */
package com.yy.only.base.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.yy.only.base.R;
import com.yy.only.base.ad.model.AppModel;
import com.yy.only.base.manager.AppDownloadListener;
import com.yy.only.base.manager.RecommendedAppInfo;
import com.yy.only.base.manager.AppProgressListener;
import com.yy.only.base.manager.AppDownloadManager;
import com.yy.only.base.utils.ImageLoader;

import java.util.ArrayList;

public class DiscoveryFragment extends BaseFragment implements AppDownloadListener, AppProgressListener {

    /**
     * Created in onCreateView; row i of the list shows appModels.get(i).
     */
    ArrayList<AppModel> appModels;
    ImageLoader appInfoHelper;
    private ListView listView;
    private AppListAdapter adapter;
    private View loadingView;
    private boolean works = false;
    /**
     * When non-null, the list scrolls to the row whose package name matches this app.
     */
    private AppModel selectedApp;

    /**
     * Taken from the host activity's intent extra "EXTRA_SOURCE_FROM_LOCKSCREEN", false when
     * absent.
     */
    boolean fromLockScreen = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onAppListChanged(final ArrayList<RecommendedAppInfo> models) {
        // The list is cleared and refilled in place, because the adapter was built around this
        // same list.
        appModels.clear();
        for (RecommendedAppInfo appInfo2 : models) {
            appModels.add(appInfo2.appModel);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (selectedApp != null) {
            for (int i = 0; i < appModels.size(); i++) {
                if (appModels.get(i).getPackageName().equals(selectedApp.getPackageName())) {
                    listView.setSelection(i);
                    break;
                }
            }
        }
        // The loading view is hidden once the first list arrives and stays hidden on later
        // updates.
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle b) {
        View mView = inflater.inflate(R.layout.app_list_activity, null);
        appModels = new ArrayList<AppModel>();
        appInfoHelper = new ImageLoader();
        listView = (ListView) mView.findViewById(R.id.app_list);
        adapter = new AppListAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new DiscoveryItemClickListener(this));
        loadingView = mView.findViewById(R.id.loading);
        View tempTitleBar = mView.findViewById(R.id.title_bar);
        if (tempTitleBar != null) {
            // The layout's own title bar is removed from its parent, so the fragment shows no
            // title bar.
            ViewGroup parent = (ViewGroup) tempTitleBar.getParent();
            parent.removeView(tempTitleBar);
        }
        fromLockScreen = getActivity().getIntent().getBooleanExtra("EXTRA_SOURCE_FROM_LOCKSCREEN", false);
        if (selectedApp != null) {
            for (int i = 0; i < appModels.size(); i++) {
                if (appModels.get(i).getPackageName().equals(selectedApp.getPackageName())) {
                    listView.setSelection(i);
                    break;
                }
            }
        }
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both listener types are added here and removed in onPause, so callbacks arrive only
        // while the fragment is resumed.
        AppDownloadManager.getInstance().addListener((AppProgressListener) this);
        AppDownloadManager.getInstance().addListener((AppDownloadListener) this);
        // Resyncs visible rows that may have changed while paused: child i maps to item i plus the
        // first visible position, so with first visible 5, child 2 is appModels index 7.
        int count = listView.getChildCount();
        for (int i = 0; i < count; i++) {
            int pos = i + listView.getFirstVisiblePosition();
            AppModel app = appModels.get(pos);
            View itemView = listView.getChildAt(i);
            // Rows whose tag is not an AppItemViewHolder are skipped rather than cast.
            if (itemView == null || itemView.getTag() == null || !(itemView.getTag() instanceof AppItemViewHolder)) {
                continue;
            }
            AppItemViewHolder itemViewHolder = (AppItemViewHolder) itemView.getTag();
            itemViewHolder.updateButtonState(app, AppDownloadManager.getInstance().getDownloadState(app));
        }
        // Asks the manager to refresh; results come back through the listeners registered just
        // above.
        AppDownloadManager.getInstance().refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        AppDownloadManager.getInstance().removeListener((AppDownloadListener) this);
        AppDownloadManager.getInstance().removeListener((AppProgressListener) this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode is passed to cancelNotification as the notification's id.
        AppDownloadManager.getInstance().cancelNotification(requestCode);
    }

    /**
     * Scans only the rows on screen and returns the holder of the first one whose package name
     * matches, or null when that app is scrolled off or the row has no holder.
     */
    private AppItemViewHolder findItemView(AppModel app) {
        AppItemViewHolder viewHolder = null;
        int count = listView.getChildCount();
        for (int i = 0; i < count; i++) {
            int pos = listView.getFirstVisiblePosition() + i;
            AppModel appModel = appModels.get(pos);
            if (appModel.getPackageName().equals(app.getPackageName())) {
                View itemView = listView.getChildAt(i);
                if (itemView == null || itemView.getTag() == null || !(itemView.getTag() instanceof AppItemViewHolder)) {
                    continue;
                }
                viewHolder = (AppItemViewHolder) itemView.getTag();
                break;
            }
        }
        return viewHolder;
    }

    @Override
    public final void onAppInstalled(AppModel app) {
        AppItemViewHolder viewHolder = findItemView(app);
        if (viewHolder != null) {
            viewHolder.updateButtonState(app, AppDownloadManager.getInstance().getDownloadState(app));
        }
    }

    @Override
    public final void onAppRemoved(AppModel app) {
        AppItemViewHolder viewHolder = findItemView(app);
        if (viewHolder != null) {
            viewHolder.updateButtonState(app, AppDownloadManager.getInstance().getDownloadState(app));
        }
    }

    @Override
    public final void onDownloadProgress(AppModel app, int progress) {
        AppItemViewHolder viewHolder = findItemView(app);
        if (viewHolder != null) {
            // Only the progress view is updated here, not the button state.
            viewHolder.progressView.setProgress(progress);
        }
    }

}
