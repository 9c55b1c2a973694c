/*
 * Moves a tapped package from the available-apps grid to the front of the selected list. It then
 * saves the selection and refreshes both adapters, so the two grids never share a package.
 */
package com.yy.only.base.activity;

import android.view.View;
import android.widget.AdapterView;

final class AddAppClickListener implements AdapterView.OnItemClickListener {

    final NotificationAppSelectionActivity activity;

    AddAppClickListener(NotificationAppSelectionActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position indexes availableApps directly, in the order AvailableAppAdapter shows. It is
        // read before the removal below shifts later entries.
        String pkg = activity.availableApps.get(position);
        if (!activity.selectedApps.contains(pkg)) {
            // Index 0 puts the newest pick first: selected [a, b] plus a tapped c gives [c, a, b].
            activity.selectedApps.add(0, pkg);
            activity.saveSelectedApps(activity.selectedApps);
            activity.selectedAdapter.notifyDataSetChanged();
        }

        if (activity.availableApps.contains(pkg)) {
            activity.availableApps.remove(pkg);
            activity.availableAdapter.notifyDataSetChanged();
        }
    }
}
