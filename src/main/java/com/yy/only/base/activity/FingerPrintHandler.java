/*
 * Receives fingerprint results as messages and turns them into toasts, hint text and delayed tasks
 * on the fingerprint activity. what selects the kind of result and arg1 selects the hint; unknown
 * what values are ignored, and unknown arg1 values produce an empty hint. Follow-up work runs
 * through postDelayed on fingerprintView, so it happens on the UI thread after the given delay.
 */
package com.yy.only.base.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.yy.only.base.R;
import com.yy.only.base.storage.PreferenceUtils;

final class FingerPrintHandler extends Handler {
    final FingerPrintActivity activity;

    FingerPrintHandler(FingerPrintActivity fingerPrintActivity) {
        this.activity = fingerPrintActivity;
    }

    @Override
    public final void handleMessage(Message message) {
        // Logs what and arg1 under the "tester" tag for every message, including ignored ones.
        StringBuilder stringBuilder = new StringBuilder("msg: ");
        stringBuilder.append(message.what);
        stringBuilder.append(" ,arg1: ");
        stringBuilder.append(message.arg1);
        Log.d("tester", stringBuilder.toString());
        String hint;
        switch (message.what) {
            // 1000 is handled as success: toast, store that a fingerprint was verified, then
            // finish after 500 ms.
            case 1000:
                FingerPrintActivity.showToast(this.activity, this.activity.getString(R.string.fingerprint_vertify_success));
                PreferenceUtils.putBoolean("PREFERENCE_KEY_HAS_FINGER_PRINT", true);
                // The 500 ms delay keeps the success toast visible before
                // FingerPrintFinishRunnable closes the activity.
                this.activity.fingerprintView.postDelayed(new FingerPrintFinishRunnable(this), 500);
                return;
            case 1001:
                // 1001 shows a retry toast, switches to the error background and posts
                // FingerPrintHintTask after 1000 ms, then continues into the 1002 handling so arg1
                // also sets the hint.
                FingerPrintActivity.showToast(this.activity, this.activity.getString(R.string.verify_failed_please_try_again));
                this.activity.fingerprintView.setBackground(this.activity.getDrawable(R.drawable.fingerprint_verify_dialog_error));
                this.activity.fingerprintView.postDelayed(new FingerPrintHintTask(this), 1000);
                // falls through to the error handling below
            case 1002:
                hint = "";
                // arg1 values 1 to 5 and 7 each pick a fixed hint; 4 and 7 share one.
                switch (message.arg1) {
                    case 1:
                        hint = "硬件暂不可用,请稍后再试";
                        break;
                    case 2:
                        hint = "无法识别";
                        break;
                    case 3:
                        hint = "识别超时";
                        break;
                    case 4:
                    case 7:
                        hint = "过于频繁操作指纹键,30s后重试";
                        break;
                    case 5:
                        hint = "已取消指纹验证";
                        break;
                }
                FingerPrintActivity.showHint(this.activity, hint);
                // For arg1 4 or 7 the activity is closed after 1000 ms through
                // FingerPrintFinishTask; other codes leave it open.
                if (message.arg1 == 7 || message.arg1 == 4) {
                    this.activity.fingerprintView.postDelayed(new FingerPrintFinishTask(this), 1000);
                    return;
                }
                return;
            case 1003:
                hint = "";
                // 1003 only updates the hint: arg1 2 and 3 share one text, 1, 4 and 5 each have
                // their own.
                switch (message.arg1) {
                    case 1:
                        hint = "请按紧指纹键";
                        break;
                    case 2:
                    case 3:
                        hint = "请确定指纹键是否干净";
                        break;
                    case 4:
                        hint = "请把手指放置在指纹键上";
                        break;
                    case 5:
                        hint = "请不要这么快就离开指纹键";
                        break;
                }
                FingerPrintActivity.showHint(this.activity, hint);
                return;
            default:
                return;
        }
    }
}
