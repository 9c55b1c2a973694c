/*
 * Click handler on the mask screen that starts the Intent stored in its KEY_OF_INTENT extra and
 * then closes the mask.
 */
package com.yy.only.base.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.yy.only.base.R;

final class MaskOpenSettingClickListener implements View.OnClickListener {
    final MaskActivity activity;

    MaskOpenSettingClickListener(MaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        try {
            Intent i = (Intent) activity.getIntent().getParcelableExtra("KEY_OF_INTENT");
            // A missing extra starts nothing, but the mask still closes below.
            if (i != null) {
                activity.startActivity(i);
            }
        } catch (ActivityNotFoundException e) {
            // If no activity can handle the stored intent, a toast shows the failure instead of
            // crashing.
            Toast.makeText(activity, R.string.open_setting_page_fail, Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
        // Finishing follows both the success and the not-found paths, with no exit animation.
        activity.finish();
        activity.overridePendingTransition(R.anim.no_animation, R.anim.no_animation);
    }
}
