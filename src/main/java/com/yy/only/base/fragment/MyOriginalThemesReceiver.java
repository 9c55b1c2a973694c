/*
 * On any broadcast, rebuilds the original themes list so the applied theme comes first and passes
 * the reordered list to the fragment.
 */
package com.yy.only.base.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.yy.only.diy.model.ThemePackageModel;

import java.util.ArrayList;

final class MyOriginalThemesReceiver extends BroadcastReceiver {
    final MyOriginalThemesFragment fragment;

    MyOriginalThemesReceiver(MyOriginalThemesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The list is copied first, so moveAppliedThemeToFront reorders the copy and never
        // themeList itself before replaceThemes receives it.
        ArrayList<ThemePackageModel> newList = new ArrayList<ThemePackageModel>();
        newList.addAll(fragment.themeList);
        MyOriginalThemesFragment.moveAppliedThemeToFront(newList);
        fragment.replaceThemes(newList);
    }
}
