/*
 * Upload button on DiyShareDialog's main panel: it switches to the upload form, focuses the author
 * field with the keyboard open, and binds the form's submit button to UploadClickListener.
 */
package com.yy.only.base.share;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.yy.only.base.R;

final class UploadButtonClickListener implements View.OnClickListener {
    final DiyShareDialog owner;

    UploadButtonClickListener(DiyShareDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.uploadLayout.setVisibility(View.VISIBLE);
        owner.mainLayout.setVisibility(View.GONE);
        owner.progressLayout.setVisibility(View.GONE);
        owner.completeLayout.setVisibility(View.GONE);

        // 焦点和光标
        owner.authorEdit.requestFocus();
        InputMethodManager imm = (InputMethodManager) owner.dialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is shown after focus moves, so it opens for authorEdit.
        imm.showSoftInput(owner.authorEdit, 0);

        // 启动上传
        TextView startUpload = (TextView) owner.uploadLayout.findViewById(R.id.upload);
        // setOnClickListener replaces any earlier listener, so repeated clicks leave the submit
        // button with exactly one.
        startUpload.setOnClickListener(new UploadClickListener(owner));
    }
}
