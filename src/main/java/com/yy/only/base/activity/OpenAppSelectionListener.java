/*
 * From the notification settings screen, opens NotificationAppSelectionActivity, whose add and
 * remove grids edit the saved notification app list.
 */
package com.yy.only.base.activity;

import android.content.Intent;
import android.view.View;

final class OpenAppSelectionListener implements View.OnClickListener {

    final NotificationSettingActivity activity;

    OpenAppSelectionListener(NotificationSettingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, NotificationAppSelectionActivity.class);
        activity.startActivity(intent);
    }

}
