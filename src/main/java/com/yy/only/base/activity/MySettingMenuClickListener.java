/*
 * Click handler that shows the settings popup menu below the title bar. The popup is built on the
 * first click, kept in the activity's settingMenuWindow field, and reused afterwards. Its menu is
 * given a dismiss callback that closes this popup once an item is handled.
 */
package com.yy.only.base.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.umeng.analytics.MobclickAgent;
import com.yy.only.base.R;
import com.yy.only.base.utils.ScreenUtils;

final class MySettingMenuClickListener implements View.OnClickListener {
    final MyActivity activity;

    MySettingMenuClickListener(MyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The popup is built only once; later clicks skip straight to showing it.
        if (activity.settingMenuWindow == null) {
            FrameLayout menuLayout = (FrameLayout) activity.getLayoutInflater().inflate(R.layout.setting_menu, null);
            SettingMenu settingMenu = (SettingMenu) menuLayout.findViewById(R.id.sm_setting_menu);
            settingMenu.setup(activity, new MySettingMenuDismissCallback(MySettingMenuClickListener.this));
            activity.settingMenuWindow = new PopupWindow(menuLayout, ScreenUtils.dpToPx(120.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
            activity.settingMenuWindow.setFocusable(true);
            activity.settingMenuWindow.setOutsideTouchable(true);
            // Focusable, outside-touchable and a background drawable together let a tap outside or
            // the back key dismiss the popup.
            activity.settingMenuWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        MobclickAgent.onEvent(activity, "info");
        // The popup is anchored to the top-right, 6dp in from the right edge, with a y offset of
        // title bar height plus status bar height plus 8dp, which puts it just under the title
        // bar.
        activity.settingMenuWindow.showAtLocation(activity.titleBar, (Gravity.TOP | Gravity.RIGHT), ScreenUtils.dpToPx(6.0F), activity.titleBar.getHeight() + ScreenUtils.getStatusBarHeight() + ScreenUtils.dpToPx(8.0F));
    }
}
