package com.yy.only.base.activity;

import android.view.View;

/**
 * Retries the error page, if one is present.
 */
final class RetryClickListener implements View.OnClickListener {
    final DiyActivity activity;

    RetryClickListener(DiyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The editor may be absent; the click is then ignored.
        if (this.activity.editor != null) {
            this.activity.editor.cancelEdition();
        }
    }
}
