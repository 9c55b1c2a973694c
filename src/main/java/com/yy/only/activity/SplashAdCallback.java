/*
 * Handles the splash ad request, which decides where the splash screen goes next. If the server's
 * list has an app ad whose package is not installed, that ad is shown and the splash activity
 * finishes. If there is no such ad, or the request fails, the main screen opens.
 */
package com.yy.only.activity;

import com.duowan.mobile.netroid.Listener;
import com.duowan.mobile.netroid.NetroidError;
import com.yy.only.base.activity.AdActivity;
import com.yy.only.base.ad.model.AdModel;
import com.yy.only.base.ad.model.AppAdModel;
import com.yy.only.base.download.ServerApi;
import com.yy.only.base.utils.PackageUtils;

import java.util.ArrayList;

import org.json.JSONObject;

final class SplashAdCallback extends Listener {
    final SplashActivity splashActivity;

    SplashAdCallback(SplashActivity activity) {
        this.splashActivity = activity;
    }

    @Override
    public final void onSuccess(Object response) {
        // The response is cast straight to JSONObject, so this listener must be attached to a
        // request that yields a JSON object.
        ArrayList<AdModel> list = ServerApi.parseAds((JSONObject) response);
        AppAdModel model = null;
        // pick the first ad whose app is not installed yet
        if (!list.isEmpty()) {
            for (AdModel adModel : list) {
                if (!PackageUtils.isPackageInstalled(((AppAdModel) adModel).getAppModel().getPackageName())) {
                    model = (AppAdModel) adModel;
                    break;
                }
            }
        }
        // Finishing the splash activity after starting the ad keeps the ad from returning to the
        // splash screen on back.
        if (model != null) {
            AdActivity.start(splashActivity, model);
            splashActivity.finish();
        } else {
            splashActivity.openMain();
        }
    }

    @Override
    public final void onError(NetroidError error) {
        // A network failure takes the same path as "no usable ad", so the user is never left on
        // the splash screen.
        splashActivity.openMain();
    }
}
