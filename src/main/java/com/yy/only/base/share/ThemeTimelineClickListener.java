/*
 * Timeline button handler for ThemeShareDialog. Unlike the QZone handler, it leaves dismissal to
 * downloadAndShareToTimeline or to its download callback.
 */
package com.yy.only.base.share;

import android.view.View;

final class ThemeTimelineClickListener implements View.OnClickListener {
    final ThemeShareDialog owner;

    ThemeTimelineClickListener(ThemeShareDialog themeShareDialog) {
        owner = themeShareDialog;
    }

    @Override
    public final void onClick(View v) {
        owner.downloadAndShareToTimeline();
    }
}
