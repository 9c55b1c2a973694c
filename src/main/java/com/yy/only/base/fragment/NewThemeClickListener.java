/*
 * A tap opens DiyNavigator.openDiy from the fragment's activity with the id NEW_THEME_ID, a null
 * third argument and false.
 */
package com.yy.only.base.fragment;

import android.view.View;

import com.yy.only.base.utils.DiyNavigator;

final class NewThemeClickListener implements View.OnClickListener {
    final MyOriginalThemesFragment fragment;

    NewThemeClickListener(MyOriginalThemesFragment owner) {
        fragment = owner;
    }

    @Override
    public final void onClick(View v) {
        DiyNavigator.openDiy(fragment.getActivity(), "NEW_THEME_ID", null, false);
    }
}
