/*
 * Click handler for the lock screen's fix action when the floating window cannot be shown. On
 * Android M and later without overlay permission, it guides the user to the permission settings up
 * to two times, tracked in a stored counter. In that branch it releases the lock, shows the mask
 * guide and a toast, and closes the screen. Otherwise it opens the auto-fix screen if it is
 * allowed, or the help page if not, and then reports the failure.
 */
package com.yy.only.base.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import com.yy.only.base.R;
import com.yy.only.base.accessibility.AutoFixActivity;
import com.yy.only.base.report.EventReporter;
import com.yy.only.base.storage.PreferenceUtils;
import com.yy.only.base.utils.AppUtil;
import com.yy.only.base.utils.LockScreenManager;
import com.yy.only.base.utils.PermissionUtils;

import java.util.HashMap;

final class LockScreenFixClickListener implements View.OnClickListener {
    final LockScreenActivity activity;

    LockScreenFixClickListener(LockScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        //android23及以上没有悬浮窗权限时，最多两次引导用户去申请权限
        int request_permission_count = PreferenceUtils.getInt("PREF_KEY_AUTO_FIX_APPLY_NO_WINDOW_PERMISSION_API23", 0);
        // A stored count of 0 becomes 1 and 1 becomes 2; once it is 2 this branch is skipped and
        // the auto-fix or help path below runs.
        if (!PermissionUtils.canDrawOverlays(activity) && request_permission_count < 2 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The lock is released through LockScreenManager before this activity finishes.
            LockScreenManager.getInstance().invalidate(false);
            LockScreenManager.getInstance().setLocked(false, null);

            request_permission_count++;
            PreferenceUtils.putInt("PREF_KEY_AUTO_FIX_APPLY_NO_WINDOW_PERMISSION_API23", request_permission_count);
            Context context = activity;
            if (!PermissionUtils.canDrawOverlays(context)) {
                // The overlay-permission settings intent goes to MaskActivity.showMaskGuide with a
                // title and a hint, and a long toast shows the lock error text.
                Intent i = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                // 申请权限
                MaskActivity.showMaskGuide(context, context.getString(R.string.open_flow_window_permission), AppUtil.getStringWithAppName(context, R.string.find_out_the_locker_and_check_the_service), i);
                Toast.makeText(context, AppUtil.getStringWithAppName(context, R.string.lock_error_msg), Toast.LENGTH_LONG).show();
            }
            // Returns early, so the guided branch neither opens the auto-fix or help screens nor
            // sends the failure reports.
            activity.finish();
            activity.overridePendingTransition(R.anim.no_animation, R.anim.no_animation);
            return;
        }
        //能自动授权时显示自动授权界面，否则显示帮助页面
        if(AutoFixActivity.isAutoFixAllowed("KEY_AUTO_FIX_APPLY_NO_WINDOW_PERMISSION"))
        {
            AutoFixActivity.launchWithType("KEY_AUTO_FIX_APPLY_NO_WINDOW_PERMISSION",false);
        }
        else
        {
            HelpActivity.startForLockError(activity);
        }

        HashMap<String, String> event = new HashMap<>();

        // Exceptions while filling the event map are swallowed, so the report and
        // reportFloatingWindowFail still run.
        try {
            event.put("device_model", Build.MODEL);
            event.put("system_version", Build.VERSION.RELEASE);
        } catch (Exception e) {
        }
        EventReporter.reportEvent("floatwindow_show_exception2", event);

        LockScreenActivity.reportFloatingWindowFail();
    }
}
