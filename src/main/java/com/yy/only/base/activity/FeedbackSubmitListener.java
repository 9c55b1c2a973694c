/*
 * Sends user feedback: checks that both the problem text and the contact field are filled, builds
 * a report from the chosen problem type, the text and device details, and posts it as a multipart
 * request. The response is only logged through FeedbackResponseListener; the screen reports
 * success and closes as soon as the request is queued.
 */
package com.yy.only.base.activity;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.yy.only.base.R;
import com.yy.only.base.accessibility.Protect.RomTaskManager;
import com.yy.only.base.config.ConfigManager;
import com.yy.only.base.download.MultipartRequest;
import com.yy.only.base.download.ServerApi;
import com.yy.only.base.utils.AppUtil;
import com.yy.only.base.utils.DebugLog;
import com.yy.only.base.utils.DeviceIdHelper;
import com.yy.only.base.utils.NetroidManager;

import java.util.HashMap;

final class FeedbackSubmitListener implements View.OnClickListener {
    final FeedbackActivity activity;
    final Button submitButton;

    FeedbackSubmitListener(FeedbackActivity activity, Button button) {
        this.activity = activity;
        this.submitButton = button;
    }

    @Override
    public final void onClick(View v) {
        // Collects "problemType:problem" before the device details are appended.
        StringBuffer stringBuffer = new StringBuffer();
        EditText editText = (EditText) this.activity.findViewById(R.id.problem_edittext);
        String problem = editText.getText().toString();
        // Empty or missing text stops here with a toast, before the button is disabled, so the
        // user can retry.
        if (TextUtils.isEmpty(problem)) {
            Toast.makeText(this.activity, R.string.input_your_add_content, Toast.LENGTH_LONG).show();
            return;
        }
        // problemType comes from the spinner through ProblemTypeSelectedListener, falling back to
        // the "others" string when nothing is selected.
        stringBuffer.append(this.activity.problemType + ":");
        stringBuffer.append(problem);
        String contact = ((EditText) this.activity.findViewById(R.id.qq_edittext)).getText().toString();
        // The contact field is also required; an empty one shows a toast and sends nothing.
        if (TextUtils.isEmpty(contact)) {
            Toast.makeText(this.activity, R.string.iput_your_qq_number, Toast.LENGTH_LONG).show();
            return;
        }
        // Disabled once both checks pass so a second tap cannot queue another request while the
        // screen closes.
        this.submitButton.setEnabled(false);
        String content;
        // If reading the version name throws, the report is sent with only the type and problem
        // text, without the device block.
        try {
            String versionName = AppUtil.getVersionName();
            content = stringBuffer.toString() + "\r\n---------------------------\r\n\u624b\u673a\u5382\u5546:"
                    + Build.MANUFACTURER + "\r\n\u624b\u673a\u578b\u53f7:" + Build.MODEL
                    + "\r\n\u7cfb\u7edf\u7248\u672c:" + Build.VERSION.RELEASE + "\r\n\u5e94\u7528\u7248\u672c:"
                    + versionName;
        } catch (Exception e) {
            content = stringBuffer.toString();
        }
        DebugLog.debug("content info: \n " + content);
        // In debug mode the accessibility task manager's debug info is appended to the content.
        if (ConfigManager.getInstance().isDebugMode()) {
            content = content + "\r\naccessibilityInfo:" + RomTaskManager.getInstance().getDebugInfo();
        }
        FeedbackResponseListener feedbackResponseListener = new FeedbackResponseListener(this);
        // Form fields sent: contact, content, device id as "mid" and the API language.
        HashMap<String, String> params = new HashMap<>();
        params.put("contact", contact);
        params.put("content", content);
        params.put("mid", DeviceIdHelper.getDeviceId());
        params.put("lang", ServerApi.getApiLang());
        MultipartRequest multipartRequest = new MultipartRequest("http://api.service.example/feedback/add.do", params, null, feedbackResponseListener);
        NetroidManager.getRequestQueue().add(multipartRequest);
        // Success is shown without waiting for the server; a failed upload only reaches the debug
        // log.
        Toast.makeText(this.activity, this.activity.getString(R.string.feedback_success), Toast.LENGTH_SHORT).show();
        this.activity.finish();
    }
}
