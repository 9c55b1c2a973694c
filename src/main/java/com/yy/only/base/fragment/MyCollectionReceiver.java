/*
 * On any broadcast, rebuilds the collection so the applied theme comes first and passes the
 * reordered list to the fragment.
 */
package com.yy.only.base.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.yy.only.diy.model.ThemePackageModel;

import java.util.ArrayList;

final class MyCollectionReceiver extends BroadcastReceiver {
    final MyCollectionFragment fragment;

    MyCollectionReceiver(MyCollectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The list is copied first, so moveAppliedThemeToFront reorders the copy and never
        // themeList itself before replaceThemes receives it.
        ArrayList<ThemePackageModel> newThemeList = new ArrayList<ThemePackageModel>();
        newThemeList.addAll(fragment.themeList);
        MyCollectionFragment.moveAppliedThemeToFront(newThemeList);
        fragment.replaceThemes(newThemeList);
    }
}
