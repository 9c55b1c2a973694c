/*
 * Click listener that runs a tap on the view it is set on through NewsDetailActivity's
 * onBackPressed, so the tap acts like the system back key.
 */
package com.yy.only.activity;

import android.view.View;

final class NewsDetailBackListener implements View.OnClickListener {
    final NewsDetailActivity detailActivity;

    NewsDetailBackListener(NewsDetailActivity activity) {
        this.detailActivity = activity;
    }

    @Override
    public final void onClick(View v) {
        detailActivity.onBackPressed();
    }
}
