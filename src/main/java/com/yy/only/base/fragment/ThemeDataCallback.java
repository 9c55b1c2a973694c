/*
 * Callback that receives loaded theme packages and ad items together with a theme index and an ad
 * index.
 */
package com.yy.only.base.fragment;

import com.yy.only.base.manager.AdItem;
import com.yy.only.diy.model.ThemePackageModel;

import java.util.List;

public interface ThemeDataCallback {
    public void onDataLoaded(final List<ThemePackageModel> themes, final List<AdItem> ads, final int themeIndex, final int adIndex);
}
