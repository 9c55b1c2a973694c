/*
 * Builds and holds the font download dialog used by ThemeDownloadTask: a titleless Android dialog
 * that a touch outside does not cancel, inflated from a layout. Its views are exposed as package
 * fields so the task can toggle them. The task first shows the confirm and cancel action row. Then
 * updateProgress switches the dialog to a progress display with a close button. The close button
 * cancels the dialog, which runs whatever cancel listener the task attached.
 */
package com.yy.only.base.fragment;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yy.only.base.R;
import com.yy.only.base.utils.ScreenUtils;

final class FontDownloadDialog {
    final ThemeViewPagerFragment fragment;
    Dialog dialog;
    TextView progressText;
    View actionContainer;
    TextView hintMessage;
    View cancelButton;
    TextView confirmButton;
    View closeButton;
    View completeView;
    private int minProgress;
    private int maxProgress;

    public FontDownloadDialog(ThemeViewPagerFragment fragment, Context context) {
        this.fragment = fragment;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(1);
        dialog.setCanceledOnTouchOutside(false);
        View inflate = LayoutInflater.from(context).inflate(
                R.layout.theme_typefaces_download_dialog, null);
        dialog.setContentView(inflate);
        // The width is the smaller of the screen width minus 30 pixels and the common popup width
        // dimension, so the dialog fits narrow screens; the height wraps its content.
        dialog.getWindow().setLayout(
                Math.min(
                        ScreenUtils.getScreenWidth() - 30,
                        context.getResources().getDimensionPixelSize(
                                R.dimen.common_popup_width)),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        progressText = (TextView) inflate
                .findViewById(R.id.typeface_progress);
        actionContainer = inflate.findViewById(R.id.action_container);
        hintMessage = (TextView) inflate.findViewById(R.id.hint_message);
        cancelButton = inflate.findViewById(R.id.cancel);
        confirmButton = (TextView) inflate
                .findViewById(R.id.confirm);
        closeButton = inflate.findViewById(R.id.close);
        completeView = inflate.findViewById(R.id.download_complete);
        closeButton.setOnClickListener(new DialogCloseListener(this,
                fragment));
        // Progress is mapped into the range from minProgress to maxProgress; with these defaults
        // of 0 and 100 the percent passes through unchanged.
        minProgress = 0;
        maxProgress = 100;
    }

    /**
     * Switches the dialog from its confirm layout to progress mode: it shows the close button,
     * hides the action row, then shows either a percent text or the completion view.
     */
    public final void updateProgress(int percent) {
        closeButton.setVisibility(View.VISIBLE);
        actionContainer.setVisibility(View.INVISIBLE);
        // Rescales percent into the range from minProgress to maxProgress; with 0 and 100, 45
        // stays 45. Any result of 100 or more shows the completion view instead of a number.
        percent = ((maxProgress - minProgress) * percent) / 100 + minProgress;
        if (percent >= 100) {
            progressText.setVisibility(View.INVISIBLE);
            completeView.setVisibility(View.VISIBLE);
        } else {
            progressText.setVisibility(View.VISIBLE);
            completeView.setVisibility(View.INVISIBLE);
            progressText.setText(percent + "%");
        }
    }
}
