/*
 * Moves a tapped package out of the selected list to the front of the available grid and saves the
 * shorter selection. Example: with selected [c, a], tapping c leaves [a], and available gains c at
 * index 0.
 */
package com.yy.only.base.activity;

import android.view.View;
import android.widget.AdapterView;

final class RemoveAppClickListener implements AdapterView.OnItemClickListener {

    final NotificationAppSelectionActivity activity;

    RemoveAppClickListener(NotificationAppSelectionActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String pkg = activity.selectedApps.get(position);
        if (activity.selectedApps.contains(pkg)) {
            activity.selectedApps.remove(pkg);
            activity.saveSelectedApps(activity.selectedApps);
            activity.selectedAdapter.notifyDataSetChanged();
        }

        // The contains check stops a duplicate entry when the package is already in the available
        // list.
        if (!activity.availableApps.contains(pkg)) {
            activity.availableApps.add(0, pkg);
            activity.availableAdapter.notifyDataSetChanged();
        }
    }

}
