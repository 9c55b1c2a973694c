/*
 * Replaces the selected list with an emitted list of package names, saves it, and refreshes the
 * selected grid.
 */
package com.yy.only.base.activity;

import java.util.List;

import rx.functions.Action1;

final class SelectedAppsUpdater implements Action1 {

    final NotificationAppSelectionActivity activity;

    SelectedAppsUpdater(NotificationAppSelectionActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void call(Object object) {
        List<String> packages = (List<String>) object;
        // clear then addAll keeps the same list object that SelectedAppAdapter and the click
        // listeners read.
        activity.selectedApps.clear();
        activity.selectedApps.addAll(packages);
        activity.saveSelectedApps(activity.selectedApps);
        activity.selectedAdapter.notifyDataSetChanged();
    }

}
