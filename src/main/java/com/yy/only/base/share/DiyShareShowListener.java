/*
 * Resets DiyShareDialog's panels each time the dialog is shown, so a reopened dialog never keeps
 * the progress or completion panel from an earlier session.
 */
package com.yy.only.base.share;

import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnShowListener;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.yy.only.base.R;

final class DiyShareShowListener implements OnShowListener {
    final DiyShareDialog owner;

    DiyShareShowListener(DiyShareDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        // Default path: the main panel, with the completion title restored to its share heading,
        // because a successful upload replaces that text.
        if (!owner.uploadRequested) {
            owner.mainLayout.setVisibility(View.VISIBLE);
            owner.uploadLayout.setVisibility(View.GONE);
            owner.progressLayout.setVisibility(View.GONE);
            owner.completeLayout.setVisibility(View.GONE);
            owner.titleView.setText(R.string.diy_share_theme_title);
        } else {
            // Opens straight into the upload form when getShareText was called before showing.
            owner.uploadLayout.setVisibility(View.VISIBLE);
            owner.mainLayout.setVisibility(View.GONE);
            owner.progressLayout.setVisibility(View.GONE);
            owner.completeLayout.setVisibility(View.GONE);

            // 焦点和光标
            owner.authorEdit.requestFocus();
            InputMethodManager imm = (InputMethodManager) owner.dialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Focus is requested first so that the keyboard opens for the author field.
            imm.showSoftInput(owner.authorEdit, 0);

            // 启动上传
            TextView startUpload = (TextView) owner.uploadLayout.findViewById(R.id.upload);
            // Bound here as well, because this path skips UploadButtonClickListener, which
            // otherwise binds the submit button.
            startUpload.setOnClickListener(new UploadClickListener(owner));
        }
    }
}
