/*
 * Connects the guide view's GuideCloseListener to the dialog: onClose dismisses activity.dialog,
 * so the dialog's dismiss handling still runs.
 */
package com.yy.only.base.activity;

import com.yy.only.base.view.GuideCloseListener;

final class TransparentGuideDismissCallback implements GuideCloseListener {
    final TransparentGuideAcivity activity;

    TransparentGuideDismissCallback(TransparentGuideAcivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClose() {
        activity.dialog.dismiss();
    }
}
