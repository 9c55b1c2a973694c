/*
 * Submit button of DiyShareDialog's upload form: it shows the progress panel at 0%, hides the
 * keyboard, reads the three fields and starts UploadThemeTask.
 */
package com.yy.only.base.share;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.yy.only.base.R;
import com.yy.only.base.report.ThemeEventReporter;

final class UploadClickListener implements View.OnClickListener {
    final DiyShareDialog owner;

    UploadClickListener(DiyShareDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.mainLayout.setVisibility(View.GONE);
        owner.uploadLayout.setVisibility(View.GONE);
        owner.progressLayout.setVisibility(View.VISIBLE);
        owner.completeLayout.setVisibility(View.GONE);
        ((TextView) owner.progressLayout.findViewById(R.id.sp_title)).setText(R.string.uploading_theme);
        TextView progressView = (TextView) owner.progressLayout.findViewById(R.id.progress);
        progressView.setVisibility(View.VISIBLE);
        // If an earlier attempt reached 70%, skipping this reset would leave the label at 70%
        // until the new upload passed it, because updates take the maximum.
        owner.progress = 0;
        progressView.setText("0%");

        // Cancel and retry stay hidden until UploadListener.onError reveals them; INVISIBLE keeps
        // the layout height.
        owner.progressLayout.findViewById(R.id.action_container).setVisibility(View.INVISIBLE);
        InputMethodManager imm = (InputMethodManager) owner.dialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(owner.uploadLayout.getWindowToken(), 0);

        // Text is read once here, so later edits to the form don't reach this upload.
        final String author = owner.authorEdit.getText().toString();
        final String contactQq = owner.contactQqEdit.getText().toString();
        final String title = owner.titleEdit.getText().toString();
        ThemeEventReporter.getInstance().shareTheme(owner.context, owner.themeId,
                owner.context.getString(R.string.share_upload));
        // Task arguments are author, title, contactQq, in that order.
        new UploadThemeTask(owner, author, title, contactQq).execute();
    }
}
