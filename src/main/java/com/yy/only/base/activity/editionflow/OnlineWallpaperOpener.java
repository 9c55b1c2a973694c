/*
 * Click handler that opens the online wallpaper screen for a result, with its ad banner turned
 * off.
 */
package com.yy.only.base.activity.editionflow;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.yy.only.base.activity.OnlineWallpaperActivity;

final class OnlineWallpaperOpener implements View.OnClickListener {
    OnlineWallpaperOpener(BackgroundEditionFlow flow) {
        page = flow;
    }

    @Override
    public final void onClick(View v) {
        Activity activity = page.host.getActivity();
        Intent intent = new Intent(activity, OnlineWallpaperActivity.class);
        intent.putExtra("EXTRA_SHOW_AD_BANNER", false);
        // The result comes back to this activity's onActivityResult under request code 6, which
        // the handler there has to match.
        activity.startActivityForResult(intent, 6);
    }

    final BackgroundEditionFlow page;
}
