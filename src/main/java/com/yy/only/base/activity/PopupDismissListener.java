/*
 * Clears the question view's selected state when the question picker popup closes. This undoes the
 * highlight that ShowInputClickListener and ToggleInputClickListener set.
 */
package com.yy.only.base.activity;

import android.widget.PopupWindow;

final class PopupDismissListener implements PopupWindow.OnDismissListener {

    final SecureQuetionActivity activity;

    PopupDismissListener(SecureQuetionActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        activity.secureQuestionView.setSelected(false);
    }

}
