/*
 * An Rx map step that casts its input to StageModel and returns it unchanged; an input of any
 * other type throws ClassCastException.
 */
package com.yy.only.base.fragment;

import com.yy.only.diy.model.StageModel;

import rx.functions.Func1;

final class StageSelector
  implements Func1
{
    final ThemeViewPagerFragment fragment;

    StageSelector(ThemeViewPagerFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final Object call(Object stage)
    {
        return ((StageModel)stage);
    }
}
