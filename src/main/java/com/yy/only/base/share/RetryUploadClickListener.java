/*
 * Retry button of the failed-upload panel: it puts DiyShareDialog back into the progress panel and
 * starts a fresh UploadThemeTask with the form's current text.
 */
package com.yy.only.base.share;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.yy.only.base.R;
import com.yy.only.base.report.ThemeEventReporter;

final class RetryUploadClickListener implements View.OnClickListener {
    final UploadListener owner;

    RetryUploadClickListener(UploadListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // Reached through listener → task → dialog, so this is the same dialog instance the failed
        // upload belonged to.
        DiyShareDialog dialog = owner.owner.owner;
        dialog.mainLayout.setVisibility(View.GONE);
        dialog.uploadLayout.setVisibility(View.GONE);
        dialog.progressLayout.setVisibility(View.VISIBLE);
        dialog.completeLayout.setVisibility(View.GONE);
        ((TextView) dialog.progressLayout.findViewById(R.id.sp_title)).setText(R.string.uploading_theme);
        TextView progress = (TextView) dialog.progressLayout.findViewById(R.id.progress);
        progress.setVisibility(View.VISIBLE);
        // Reset before the new attempt; otherwise the max in DiyUploadProgressRunnable would keep
        // the old value.
        dialog.progress = 0;
        progress.setText("0%");
        // Hidden again until the next failure; INVISIBLE keeps the panel height steady.
        dialog.progressLayout.findViewById(R.id.action_container).setVisibility(View.INVISIBLE);

        InputMethodManager imm = (InputMethodManager) dialog.dialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(dialog.uploadLayout.getWindowToken(), 0);
        // The form stays hidden while the failure panel shows, so these are normally the same
        // values as in the failed attempt.
        final String author = dialog.authorEdit.getText().toString();
        final String contactQq = dialog.contactQqEdit.getText().toString();
        final String title = dialog.titleEdit.getText().toString();
        // Each retry reports its own upload event.
        ThemeEventReporter.getInstance().shareTheme(dialog.context, dialog.themeId,
                dialog.context.getString(R.string.share_upload));
        // A new task zips the theme again before uploading; the failed task is not reused.
        new UploadThemeTask(dialog, author, title, contactQq).execute();
    }
}
