/*
 * Click handler for the compatibility hint banner. It records that the banner was clicked, hides
 * it, and then opens the auto-fix screen when that is allowed, or the compatibility help page
 * otherwise.
 */
package com.yy.only.base.activity;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.yy.only.base.BaseApplication;
import com.yy.only.base.accessibility.AutoFixActivity;
import com.yy.only.base.storage.PreferenceUtils;

final class MyCompatibilityBannerClickListener implements View.OnClickListener {
    final MyActivity activity;
    final View view;

    MyCompatibilityBannerClickListener(MyActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        // The flag is saved before anything else, so it is set whichever screen opens next.
        PreferenceUtils.putBoolean("PREFS_KEY_DID_CLICK_SETTING_FOR_COMPATIBILITY_HINT", true);
        view.setVisibility(View.GONE);
        if(AutoFixActivity.isAutoFixAllowed("KEY_AUTO_FIX_DISMISS_ERROR"))
        {
            AutoFixActivity.launchWithType("KEY_AUTO_FIX_DISMISS_ERROR",false);
            // The banner click event is logged only on the auto-fix path, not when the help page
            // opens.
            MobclickAgent.onEvent(BaseApplication.getAppContext(), "bannerClickCount");
        }
        else
        {
            HelpActivity.startForCompatibility(activity);
        }
    }
}
