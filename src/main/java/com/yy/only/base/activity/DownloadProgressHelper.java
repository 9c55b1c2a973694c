/*
 * Shows download progress in a dialog's views by mapping a 0 to 100 value onto the range from
 * startProgress to endProgress.
 */
package com.yy.only.base.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

final class DownloadProgressHelper {

    public final void setProgress(int p) {
        progressView.setVisibility(View.VISIBLE);
        int progress = p;
        // The math is integer math: with start 50 and end 100, p = 33 gives 50 * 33 / 100 + 50 =
        // 66.
        progress = (endProgress - startProgress) * progress / 100 + startProgress;
        // At 100 or more, the percentage text is swapped for completeView.
        if (progress >= 100) {
            percentText.setVisibility(View.INVISIBLE);
            completeView.setVisibility(View.VISIBLE);
        } else {
            percentText.setVisibility(View.VISIBLE);
            completeView.setVisibility(View.INVISIBLE);
            percentText.setText(progress + "%");
        }
    }
    Dialog dialog;

    TextView percentText;

    View progressView;

    View completeView;

    private int startProgress;

    private int endProgress;

}
