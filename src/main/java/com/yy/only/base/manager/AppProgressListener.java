package com.yy.only.base.manager;

import com.yy.only.base.ad.model.AppModel;

import java.util.ArrayList;

/**
 * The recommended app list and the install state of its apps.
 */
public interface AppProgressListener {
    void onAppListChanged(ArrayList<RecommendedAppInfo> appList);

    void onAppInstalled(AppModel appModel);

    void onAppRemoved(AppModel appModel);
}
