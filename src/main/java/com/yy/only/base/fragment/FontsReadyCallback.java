/*
 * Resumes the theme download state machine once the font list fetch finishes, moving it from state
 * 0 to state 1 unless the task was stopped.
 */
package com.yy.only.base.fragment;

import com.yy.only.base.utils.TypefaceFetchCallback;

final class FontsReadyCallback implements TypefaceFetchCallback {
    final ThemeDownloadTask task;

    FontsReadyCallback(ThemeDownloadTask task) {
        this.task = task;
    }

    @Override
    public final void onFinished() {
        if (!task.stopped) {
            task.state = 1;
            task.processState();
        }
    }
}
