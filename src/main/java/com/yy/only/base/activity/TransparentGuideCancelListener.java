/*
 * Dismisses TransparentGuideAcivity's dialog on a click, which then runs any dismiss listener set
 * on that dialog.
 */
package com.yy.only.base.activity;

import android.view.View;

final class TransparentGuideCancelListener implements View.OnClickListener {
    final TransparentGuideAcivity activity;

    TransparentGuideCancelListener(TransparentGuideAcivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.dialog.dismiss();
    }
}
