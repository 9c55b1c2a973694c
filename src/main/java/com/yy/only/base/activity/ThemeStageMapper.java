/*
 * Rx mapping step that turns a theme id into that theme's StageModel after making sure the theme
 * list is loaded.
 */
package com.yy.only.base.activity;

import com.yy.only.base.manager.ThemeManager;

final class ThemeStageMapper implements rx.functions.Func1 {
    final DiyActivity activity;

    ThemeStageMapper(DiyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object call(Object obj) {
        String themeId = (String) obj;
        ThemeManager.ensureLoaded();
        // The theme must exist; a null model from getThemeModel throws NullPointerException here.
        return ThemeManager.getThemeModel(themeId).getStageModel();
    }
}
