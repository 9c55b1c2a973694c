/*
 * Shows a list of ApplicationInfo entries with a loading view. Tapping a row opens the system
 * application details screen for that entry's package. An AppLoadThread is started from onCreate
 * once the empty list exists, and the package white list is read from resources into a static
 * array before that.
 */
package com.yy.only.activity;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.yy.only.safe1.R;
import com.yy.only.view.LockLoadingView;
import com.yy.only.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class CloseOtherLockScreenActivity extends BasicActivity implements AdapterView.OnItemClickListener {

    ListView listView;
    List<ApplicationInfo> appList;
    AppListAdapter adapter;

    LockLoadingView loadingView;

    static String[] whiteList = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.close_other_lockscreen_view);
        // The array is static, so it is shared across instances and reloaded on every create.
        whiteList = getResources().getStringArray(R.array.lock_app_white_list);
        TitleBar.setTitle(this, getString(R.string.disable_other_lock));

        listView = (ListView) findViewById(R.id.cola_list_view);
        listView.setDivider(null);
        listView.setOnItemClickListener(this);

        loadingView = (LockLoadingView) findViewById(R.id.cola_progress_bar);


        // Starts empty; item positions in onItemClick index directly into this list.
        appList = new ArrayList<ApplicationInfo>();
        new AppLoadThread(this).start();
        findViewById(R.id.feed_back).setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            // The position must match appList's order. An out-of-range index, or a device without
            // the settings screen, throws, and the catch makes the tap do nothing.
            Uri uri = Uri.fromParts("package", appList.get(position).packageName, null);
            intent.setData(uri);
            startActivity(intent);
        } catch (Exception e) {
            // ignored
        }
    }
}
