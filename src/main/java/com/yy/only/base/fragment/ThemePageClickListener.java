/*
 * ThemePagerAdapter attaches this to every page it builds, so a tap on any page ends the
 * fragment's apply state.
 */
package com.yy.only.base.fragment;

import android.view.View;

final class ThemePageClickListener
  implements View.OnClickListener
{
    final ThemePagerAdapter adapter;

    ThemePageClickListener(ThemePagerAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view)
    {
        adapter.fragment.finishApply();
    }
}
