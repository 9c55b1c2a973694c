package com.yy.only.base.activity;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.yy.only.base.R;
import com.yy.only.base.view.LockLoadingView;
import com.yy.only.base.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists installed apps. Tapping one opens its system app details page.
 */
public class CloseOtherLockScreenActivity extends BasicActivity implements AdapterView.OnItemClickListener {

	LockLoadingView loadingView;
	ListView listView;
	List<ApplicationInfo> lockApps;
	LockAppListAdapter adapter;
	/**
	 * Static, and reloaded from resources each time onCreate runs.
	 */
	static String[] knownLockAppNames = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.close_other_lockscreen_view);
		knownLockAppNames = getResources().getStringArray(R.array.lock_app_white_list);
		TitleBar.setTitle(this, getString(R.string.disable_other_lock));
		listView = (ListView) findViewById(R.id.cola_list_view);
		listView.setDivider(null);
		listView.setOnItemClickListener(this);
		loadingView = (LockLoadingView) findViewById(R.id.cola_progress_bar);
		lockApps = new ArrayList<ApplicationInfo>();
		// The scan runs on its own thread; lockApps starts empty until it is filled.
		new InstalledAppScanThread(this).start();
		findViewById(R.id.feed_back).setVisibility(View.GONE);

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Any exception is dropped, such as a position outside lockApps or no activity for
		// the settings intent. The tap then does nothing.
		try {
			Intent intent = new Intent();
			intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
			intent.setData(Uri.fromParts("package", lockApps.get(position).packageName, null));
			startActivity(intent);
		} catch (Exception ex) {
			// ignore
		}

	}
}
