/*
 * Click listener that runs a tap on the view it is set on through NewsVideoDetailActivity's
 * onBackPressed, so the tap acts like the system back key.
 */
package com.yy.only.activity;

import android.view.View;

final class NewsVideoBackListener implements View.OnClickListener {
    final NewsVideoDetailActivity videoActivity;

    NewsVideoBackListener(NewsVideoDetailActivity activity) {
        this.videoActivity = activity;
    }

    @Override
    public final void onClick(View v) {
        videoActivity.onBackPressed();
    }
}
