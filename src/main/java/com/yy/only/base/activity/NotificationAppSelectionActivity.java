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
    ArrayList<String> installedApps = new ArrayList<String>();

    GridView shortcutAppGrid;
    GridView installedAppGrid;

    BaseAdapter selectedAppsAdapter = new SelectedAppAdapter(this);
    BaseAdapter installedAppsAdapter = new AvailableAppAdapter(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_shortcut_app_selection);
        TitleBarBinder.setupTitleBar(this, "快捷面板");

        shortcutAppGrid = (GridView) findViewById(R.id.grid_shortcut_apps);
        installedAppGrid = (GridView) findViewById(R.id.grid_installed_apps);

        shortcutAppGrid.setAdapter(selectedAppsAdapter);
        installedAppGrid.setAdapter(installedAppsAdapter);

        rx.a_2.a(new NotificationAppListLoader(this))
         .a(6L)
         .b(Schedulers.io())
         .a(rx.a.b.a_2.a())
         .b(new SelectedAppsUpdater(this));

        AppScanner.getInstance().scanAppInfos()
                 .a(8L)
                 .b(Schedulers.io())
                 .a(rx.a.b.a_2.a())
                 .b(new AvailableAppsUpdater(this));

        installedAppGrid.setOnItemClickListener(new AddAppClickListener(this));
        shortcutAppGrid.setOnItemClickListener(new RemoveAppClickListener(this));
    }

    public final void notifyAppListChanged(ArrayList<String> notificationAppList) {
        Intent intent = new Intent("ACTION_NOTIFICATION_APP_LIST_CHANGED");
        intent.putExtra("EXTRA_NOTIFICATION_APP_LIST", notificationAppList);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        rx.a_2.a((Object) notificationAppList)
         .a(new AppListSaver(this))
         .b(Schedulers.io())
         .a();
    }

}
