/*
 * Dismisses the activity's dialog when the button is clicked, with the same effect as
 * TransparentGuideCancelListener.
 */
package com.yy.only.base.activity;

import android.view.View;

final class TransparentGuideDialogButtonListener implements View.OnClickListener {
    final TransparentGuideAcivity activity;

    TransparentGuideDialogButtonListener(TransparentGuideAcivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.dialog.dismiss();
    }
}
