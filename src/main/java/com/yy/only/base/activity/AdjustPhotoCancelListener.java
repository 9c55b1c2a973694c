/*
 * Leaves AdjustPhotoActivity without a result image: a click reports RESULT_CANCELED and then
 * finishes, so the caller sees a cancellation.
 */
package com.yy.only.base.activity;

import android.app.Activity;
import android.view.View;

final class AdjustPhotoCancelListener implements View.OnClickListener {
    final AdjustPhotoActivity activity;

    AdjustPhotoCancelListener(AdjustPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
