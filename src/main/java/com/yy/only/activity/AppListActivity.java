/*
 * Lists apps from the AppInstaller singleton, replacing appModels whenever the installer reports a
 * new list and rebinding visible rows when an app's state or progress changes. List updates are
 * observed from onCreate to onDestroy, but state callbacks only from onResume to onPause, so
 * onResume rebinds every visible row from the installer's current state. An app model passed in
 * the intent is installed if missing and scrolled to once its row is found.
 */
package com.yy.only.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.yy.only.ad.model.AppModel;
import com.yy.only.download.AppInfoItem;
import com.yy.only.download.AppInstaller;
import com.yy.only.download.AppListObserver;
import com.yy.only.download.AppStateListener;
import com.yy.only.safe1.R;
import com.yy.only.utils.AppIconCache;
import com.yy.only.utils.AppUtils;
import com.yy.only.view.TitleBar;

import java.util.ArrayList;

public class AppListActivity extends BasicActivity implements AppStateListener, AppListObserver {
	private ListView listView;
	private AppListAdapter2 adapter;
	/**
	 * Filled only by onAppListUpdated; visible rows are matched to entries by adding the first
	 * visible position to the child index.
	 */
	ArrayList<AppModel> appModels;
	AppIconCache appIconCache;
	private AppModel targetApp;
	boolean fromLockScreen = false;
	private View loadingView;

	@Override
	public final void onAppListUpdated(ArrayList<AppInfoItem> mAppItems) {
		// Keeps the same list instance and replaces its contents.
		appModels.clear();
		for (AppInfoItem item : mAppItems) {
			appModels.add(item.appModel);
		}
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}

		// Selects the first row whose package name matches the target app.
		if (targetApp != null) {
			for (int i = 0; i < appModels.size(); ++i) {
				if (appModels.get(i).getPackageName().equals(targetApp.getPackageName())) {
					listView.setSelection(i);
					break;
				}
			}
		}
		// Hides the loading view on every list update.
		loadingView.setVisibility(View.GONE);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_list_activity);
		TitleBar.setTitle(this, getString(R.string.fun_app));
		TitleBar.showBackButton(this);
		appModels = new ArrayList<AppModel>();
		appIconCache = new AppIconCache();
		listView = (ListView) findViewById(R.id.app_list);
		adapter = new AppListAdapter2(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AppItemClickListener(this));
		loadingView = findViewById(R.id.loading);
		fromLockScreen = getIntent().getBooleanExtra("EXTRA_SOURCE_FROM_LOCKSCREEN", false);
		AppInstaller.getInstance().addAppListObserver((AppListObserver) this);
		Intent intent = getIntent();
		if (intent != null) {
			targetApp = (AppModel) intent.getSerializableExtra("KEY_INSTALL_APPMODEL");
			// Installation starts only when the package is not already on the device.
			if (targetApp != null && !AppUtils.isAppInstalled(targetApp.getPackageName())) {
				AppInstaller.getInstance().install(targetApp);

			}
		}
		// appModels was created empty above, so a match is only found if an update already arrived
		// during the calls above; otherwise the selection happens in onAppListUpdated.
		if (targetApp != null) {
			for (int i = 0; i < appModels.size(); ++i) {
				if (appModels.get(i).getPackageName().equals(targetApp.getPackageName())) {
					listView.setSelection(i);
					return;
				}
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		AppInstaller.getInstance().addAppStateListener((AppStateListener) this);
		int count = listView.getChildCount();
		for (int i = 0; i < count; ++i) {
			// With first visible position 10, child 2 maps to list position 12.
			int listPos = i + listView.getFirstVisiblePosition();
			// Stops once a child maps past the end of appModels.
			if (listPos >= appModels.size()) {
				break;
			}
			AppModel appModel = appModels.get(listPos);
			View child = listView.getChildAt(i);
			// Only rows whose tag is an AppViewHolder are rebound.
			if (child != null && child.getTag() != null && child.getTag() instanceof AppViewHolder) {
				((AppViewHolder) child.getTag()).bind(appModel, AppInstaller.getInstance().getState(appModel));
			}
		}
		// Asks the installer to refresh after the visible rows have been rebound.
		AppInstaller.getInstance().refresh();
	}

	@Override
	public void onPause() {
		super.onPause();
		AppInstaller.getInstance().removeAppStateListener((AppStateListener) this);
	}

	/**
	 * Returns the holder of the first visible row whose package name matches, or null when the app
	 * has no visible row.
	 */
	private AppViewHolder findHolderForApp(AppModel appModel) {
		int firstVisiblePosition = listView.getFirstVisiblePosition();
		int count = listView.getChildCount();
		for (int i = 0; i < count; ++i) {
			int listPos = firstVisiblePosition + i;
			if (appModels.get(listPos).getPackageName().equals(appModel.getPackageName())) {
				View child = listView.getChildAt(i);
				if (child != null && child.getTag() != null && child.getTag() instanceof AppViewHolder) {
					return (AppViewHolder) child.getTag();
				}
			}
		}
		return null;
	}

	@Override
	public final void onAppInstalled(AppModel appModel) {
		AppViewHolder holder = findHolderForApp(appModel);
		if (holder != null) {
			holder.bind(appModel, AppInstaller.getInstance().getState(appModel));
		}
	}

	@Override
	public final void onAppStateChanged(AppModel appModel) {
		AppViewHolder holder = findHolderForApp(appModel);
		if (holder != null) {
			holder.bind(appModel, AppInstaller.getInstance().getState(appModel));
		}
	}

	@Override
	public final void onAppProgressChanged(AppModel appModel, int progress) {
		AppViewHolder holder = findHolderForApp(appModel);
		if (holder != null) {
			// Updates only the progress view, without rebinding the row.
			holder.progressView.setProgress(progress);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		AppInstaller.getInstance().removeAppListObserver((AppListObserver) this);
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
		// Passes the request code to the installer before the default handling.
		AppInstaller.getInstance().handleActivityResult(requestCode);
		super.onActivityResult(requestCode, resultCode, data);
	}
}
