/*
 * Click listener that runs a tap on the view it is set on through NewsFeedActivity's
 * onBackPressed, so the tap acts like the system back key.
 */
package com.yy.only.activity;

import android.view.View;

final class NewsFeedBackListener implements View.OnClickListener {
    final NewsFeedActivity feedActivity;

    NewsFeedBackListener(NewsFeedActivity activity) {
        this.feedActivity = activity;
    }

    @Override
    public final void onClick(View v) {
        feedActivity.onBackPressed();
    }
}
