/*
 * Rebuilds the available-apps list from scanned AppInfo entries and drops every package already
 * selected. It then refreshes the available grid.
 */
package com.yy.only.base.activity;

import com.yy.only.base.manager.AppInfo;

import java.util.List;

import rx.functions.Action1;

final class AvailableAppsUpdater implements Action1 {

    final NotificationAppSelectionActivity activity;

    AvailableAppsUpdater(NotificationAppSelectionActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void call(Object obj) {
        List<AppInfo> appInfoList = (List<AppInfo>) obj;
        activity.availableApps.clear();

        for (AppInfo info : appInfoList) {
            activity.availableApps.add(info.packageName);
        }

        // For example, scanned [a, b, c] with selected [b] leaves [a, c], so no package appears in
        // both grids.
        activity.availableApps.removeAll(activity.selectedApps);
        activity.availableAdapter.notifyDataSetChanged();
    }


}
