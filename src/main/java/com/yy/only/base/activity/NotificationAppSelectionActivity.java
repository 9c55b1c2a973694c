/*
 * Lets the user choose which apps show notifications: one grid holds the chosen apps and the other
 * the installed ones. Both lists load on the io scheduler and are delivered on the main thread to
 * their updaters. Item clicks add apps to or remove them from the selection. saveSelectedApps
 * announces the new list by local broadcast and stores it in the background.
 */
package com.yy.only.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.yy.only.base.R;
import com.yy.only.base.manager.AppScanner;

import java.util.ArrayList;

import rx.schedulers.Schedulers;

public class NotificationAppSelectionActivity extends Activity {

    ArrayList<String> selectedApps = new ArrayList<String>();
    ArrayList<String> availableApps = new ArrayList<String>();

    GridView shortcutAppGrid;
    GridView installedAppGrid;

    /**
     * Both adapters are built during field initialisation, before onCreate runs, and get this
     * activity as their context.
     */
    BaseAdapter selectedAdapter = new SelectedAppAdapter(this);
    BaseAdapter availableAdapter = new AvailableAppAdapter(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_shortcut_app_selection);
        TitleBarBinder.setupTitleBar(this, "快捷面板");

        shortcutAppGrid = (GridView) findViewById(R.id.grid_shortcut_apps);
        installedAppGrid = (GridView) findViewById(R.id.grid_installed_apps);

        shortcutAppGrid.setAdapter(selectedAdapter);
        installedAppGrid.setAdapter(availableAdapter);

        // The selected list and the installed app scan run as two separate io-thread jobs, so
        // either one may reach the main thread first.
        rx.Observable.create(new NotificationAppListLoader(this))
         .subscribeOn(Schedulers.io())
         .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
         .subscribe(new SelectedAppsUpdater(this));

        AppScanner.getInstance().scanAppInfos()
                 .subscribeOn(Schedulers.io())
                 .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                 .subscribe(new AvailableAppsUpdater(this));

        installedAppGrid.setOnItemClickListener(new AddAppClickListener(this));
        shortcutAppGrid.setOnItemClickListener(new RemoveAppClickListener(this));
    }

    /**
     * The broadcast goes out before the list is written, and the write runs on an io thread, so
     * receivers may act on the new list before it is stored.
     */
    public final void saveSelectedApps(ArrayList<String> notificationAppList) {
        Intent intent = new Intent("ACTION_NOTIFICATION_APP_LIST_CHANGED");
        intent.putExtra("EXTRA_NOTIFICATION_APP_LIST", notificationAppList);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        rx.Observable.just((Object) notificationAppList)
         .doOnNext(new AppListSaver(this))
         .subscribeOn(Schedulers.io())
         .subscribe();
    }

}
