/*
 * Click handler for the search button that opens a search screen matching the fragment currently
 * shown.
 */
package com.yy.only.base.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.yy.only.base.fragment.ThemeFragment;
import com.yy.only.base.fragment.WallpaperFragment;

final class MySearchClickListener implements View.OnClickListener {
    final MyActivity activity;

    MySearchClickListener(MyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Fragment fragment = activity.getCurrentFragment();
        Intent i = null;
        // Themes get SearchActivity and wallpapers get WallpaperSearchActivity.
        if (fragment instanceof ThemeFragment) {
            i = new Intent(activity, SearchActivity.class);
        } else if (fragment instanceof WallpaperFragment) {
            i = new Intent(activity, WallpaperSearchActivity.class);
        }
        // Any other fragment, or none, leaves i null, so the click does nothing.
        if (i != null) {
            activity.startActivity(i);
        }
    }
}
