package com.yy.only.base.fragment;

import android.view.View;

/**
 * A click on any pager page reloads the pager.
 */
final class ThemePageClickListener
  implements View.OnClickListener
{
    final ThemePagerAdapter adapter;

    ThemePageClickListener(ThemePagerAdapter paramThemePagerAdapter)
    {
        adapter = paramThemePagerAdapter;
    }

    @Override
    public final void onClick(View paramView)
    {
        adapter.fragment.finishApply();
    }
}
