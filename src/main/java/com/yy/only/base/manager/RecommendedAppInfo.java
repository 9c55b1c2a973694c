package com.yy.only.base.manager;

import com.yy.only.base.ad.model.AppModel;

/**
 * One entry of the recommended app list.
 */
public final class RecommendedAppInfo {
    public AppModel appModel;

    public RecommendedAppInfo(AppModel appModel) {
        this.appModel = appModel;
    }
}
