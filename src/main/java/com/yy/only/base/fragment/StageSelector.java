package com.yy.only.base.fragment;

import com.yy.only.diy.model.StageModel;

import rx.functions.Func1;

/**
 * Identity map; only casts to StageModel.
 */
final class StageSelector
  implements Func1
{
    final ThemeViewPagerFragment fragment;

    StageSelector(ThemeViewPagerFragment paramThemeViewPagerFragment)
    {
        fragment = paramThemeViewPagerFragment;
    }

    @Override
    public final Object call(Object paramObject)
    {
        return ((StageModel)paramObject);
    }
}
