package com.yy.only.base.manager;

import com.yy.only.base.ad.model.AppModel;

/**
 * One entry of the recommended app list.
 */
public final class AppInfo2 {
    public AppModel appModel;

    public AppInfo2(AppModel appModel) {
        this.appModel = appModel;
    }
}
