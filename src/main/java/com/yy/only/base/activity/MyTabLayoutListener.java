/*
 * Global-layout listener that selects a theme by the given tag in the My tab's fragment once
 * layout has happened.
 */
package com.yy.only.base.activity;

import android.view.ViewTreeObserver;

import com.yy.only.base.fragment.MyFragment;

final class MyTabLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final MyActivity activity;
    final String tag;

    MyTabLayoutListener(MyActivity activity, String tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public final void onGlobalLayout() {
        // One-shot: unregisters itself on the first layout so selectThemeById runs only once.
        activity.tabHost.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        // The fragment is found by tag TAB_MY; if it is not present, no theme is selected.
        MyFragment fragment = (MyFragment) activity.getSupportFragmentManager().findFragmentByTag("TAB_MY");
        if (fragment != null) {
            fragment.selectThemeById(tag);
        }
    }
}
