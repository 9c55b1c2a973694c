/*
 * Dialog button handler that dismisses the dialog and asks the system for the activity's
 * permissions array.
 */
package com.yy.only.base.activity;

import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

final class PermissionRequestListener implements DialogInterface.OnClickListener {

    final PermissionActivity activity;

    PermissionRequestListener(PermissionActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Request code 10160 is passed back to the activity's permission result callback, so that
        // callback can match this request.
        ActivityCompat.requestPermissions(activity, activity.permissions, 10160);
    }

}
