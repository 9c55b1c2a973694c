/*
 * An Rx map step that turns a theme package into the stage model of its theme. It returns null
 * when no theme model exists for the package's ID.
 */
package com.yy.only.base.fragment;

import com.yy.only.base.manager.ThemeManager;
import com.yy.only.diy.model.ThemeModel;
import com.yy.only.diy.model.ThemePackageModel;

import rx.functions.Func1;

final class ThemeToStageMapper implements Func1
{
    final ThemeViewPagerFragment fragment;

    ThemeToStageMapper(ThemeViewPagerFragment themeViewPagerFragment) 
    {
        fragment = themeViewPagerFragment;
    }

    @Override
    public final Object call(Object item)
    {
        ThemePackageModel themePackageModel = (ThemePackageModel)(item);
        // The themes are loaded before the lookup, so getThemeModel searches a filled table.
        ThemeManager.ensureLoaded();
        ThemeModel themeModel = ThemeManager.getThemeModel(themePackageModel.getThemeID());
        return themeModel != null ? themeModel.getStageModel() : null;
    } 
}
