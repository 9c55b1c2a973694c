/*
 * First step of DiyStage.loadPreview, run on the io scheduler: turns a theme id into that theme's
 * StageModel. An empty id or the "NO_THEME_ID" sentinel gives null without a lookup, as does a
 * theme with no model.
 */
package com.yy.only.base.diy;

import android.text.TextUtils;

import com.yy.only.base.manager.ThemeManager;
import com.yy.only.diy.model.StageModel;
import com.yy.only.diy.model.ThemeModel;

import rx.functions.Func1;

final class ThemeIdStageModelFunc implements Func1 {
    ThemeIdStageModelFunc() {
    }

    @Override
    public final Object call(Object obj) {
        StageModel stageModel = null;
        String themeId = (String) obj;
        if (!TextUtils.isEmpty(themeId) && !themeId.equals("NO_THEME_ID")) {
            // The theme data is loaded before getThemeModel is asked for the model.
            ThemeManager.ensureLoaded();
            ThemeModel themeModel = ThemeManager.getThemeModel(themeId);
            if (themeModel != null) {
                stageModel = themeModel.getStageModel();
            }
        }
        return stageModel;
    }
}
