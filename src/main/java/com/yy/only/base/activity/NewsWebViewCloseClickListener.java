/*
 * Click handler for the news page's close button that finishes the activity without a visible exit
 * animation.
 */
package com.yy.only.base.activity;

import android.view.View;

import com.yy.only.base.R;

final class NewsWebViewCloseClickListener implements View.OnClickListener {
    final NewsWebViewActivity activity;

    NewsWebViewCloseClickListener(NewsWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // backPressed is set before finish(), so it already holds true while the activity shuts
        // down.
        activity.backPressed = true;
        activity.finish();
        activity.overridePendingTransition(R.anim.no_animation, R.anim.no_animation);
    }
}
