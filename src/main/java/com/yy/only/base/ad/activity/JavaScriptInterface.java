/*
 * Exposes native actions to JavaScript running in the page of the WebViewActivity passed to the
 * constructor: opening the feedback and lock-screen screens, showing a share dialog, reporting
 * analytics events, reading the phone number, reporting lock-screen state and opening a URL in an
 * outside browser. Both event methods first run the page's JSON through parseJsonParams, then send
 * a string map to EventReporter, or only the identifier to MobclickAgent when no usable pairs
 * remain. The activity launches screens and supplies the URLs that the phone-number check
 * compares.
 */
package com.yy.only.base.ad.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.umeng.analytics.MobclickAgent;
import com.yy.only.base.BaseApplication;
import com.yy.only.base.R;
import com.yy.only.base.activity.FeedbackActivity;
import com.yy.only.base.activity.MyActivity;
import com.yy.only.base.activity.WebViewActivity;
import com.yy.only.base.manager.ThemeManager;
import com.yy.only.base.report.EventReporter;
import com.yy.only.base.share.SimpleShareDialog;
import com.yy.only.base.storage.PreferenceUtils;
import com.yy.only.base.utils.DebugLog;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public class JavaScriptInterface
{
    /**
     * Returned by getJsApiVersion so a page can check which calls this bridge offers.
     */
    private static final int JS_API_VERSION = 4;

    /**
     * Created on the first share call and reused for later ones.
     */
    private SimpleShareDialog mSimpleShareDialog;

    private WebViewActivity mActivity;

    public JavaScriptInterface(WebViewActivity activity)
    {
        mActivity = activity;
    }

    /**
     * Returns null rather than an empty map when the input is empty, is not a JSON object, or has
     * no non-empty values, so callers need only a null check; for example {"a":"1","b":""} gives
     * {a=1}.
     */
    private HashMap<String, String> parseJsonParams(String jsonParams)
    {
        HashMap<String, String> params;
        if (TextUtils.isEmpty(jsonParams))
        {
            params = null;
        } else
        {
            params = new HashMap<String, String>();
            try
            {
                JSONObject jsonObject = new JSONObject(jsonParams);
                Iterator<String> iterator = jsonObject.keys();
                while (iterator.hasNext())
                {
                    String key = iterator.next();
                    // optString turns non-string values into text, so {"n":5} stores "5".
                    String value = jsonObject.optString(key);
                    if (!TextUtils.isEmpty(value))
                    {
                        params.put(key, value);
                    }
                }
            } catch (Exception e)
            {
                e.printStackTrace();
            }

            if (params.isEmpty())
            {
                params = null;
            }
        }
        return params;
    }

    @JavascriptInterface
    public void openFeedback()
    {
        Intent intent = new Intent(mActivity, FeedbackActivity.class);
        mActivity.startActivity(intent);
    }

    @JavascriptInterface
    public void share(String title, String desp, String url, String imageUrl)
    {
        DebugLog.info("share from webview:\ntitle:" + title + "\ndesp:" + desp + "\nurl:" + url + "\nimageUrl:" + imageUrl);
        if (mSimpleShareDialog == null)
        {
            mSimpleShareDialog = new SimpleShareDialog(mActivity);
        }
        mSimpleShareDialog.showShareDialog(title, desp, url, imageUrl);
    }

    @JavascriptInterface
    public void onEvent(String identifier, String jsonParams)
    {
        HashMap<String, String> params = parseJsonParams(jsonParams);
        if (params != null)
        {
            EventReporter.reportEvent(identifier, params);
        } else
        {
            // No params means the event is sent with its identifier only.
            MobclickAgent.onEvent(BaseApplication.getInstance(), identifier);
        }
    }

    @JavascriptInterface
    public void onEventValue(String identifier, String jsonParams, int value)
    {
        HashMap<String, String> params = parseJsonParams(jsonParams);
        if (params != null)
        {
            EventReporter.reportEventValue(identifier, value, params);
        } else
        {
            // A null map sends just the identifier and the counted value.
            MobclickAgent.onEventValue(BaseApplication.getInstance(), identifier, null, value);
        }
    }

    @JavascriptInterface
    public int getJsApiVersion()
    {
        return JS_API_VERSION;
    }

    @JavascriptInterface
    public String getPhoneNumber()
    {
        String phone = null;
        // Only a page on the host of the first page that the app opened here gets the number.
        if (mActivity.openedUrl == null || mActivity.pageUrl == null
                || !TextUtils.equals(Uri.parse(mActivity.openedUrl).getHost(), Uri.parse(mActivity.pageUrl).getHost()))
        {
            // An empty string, not null, tells the page the request was refused.
            return "";
        }
        try
        {
            TelephonyManager tm = (TelephonyManager) mActivity.getSystemService(Context.TELEPHONY_SERVICE);
            phone = tm.getLine1Number();
            if (TextUtils.isEmpty(phone))
                phone = "";
            // Keeps only the last 11 characters, so a 14-character number loses its first three.
            if (phone.length() > 11)
                phone = phone.substring(phone.length() - 11, phone.length());
        } catch (Exception e)
        {
            // If the lookup fails before a number is read, phone is still null and null is
            // returned.
            e.printStackTrace();
        }
        return phone;
    }

    @JavascriptInterface
    public boolean isLockScreenApplySuccess()
    {
        final String THEME_ID = ThemeManager.getCurrentThemeId();
        // True only for a real theme id, not empty or one of the two marker ids, and only when the
        // saved lock-function preference is true.
        return TextUtils.isEmpty(THEME_ID) ? false
                : (THEME_ID.equals("NO_THEME_ID") ? false
                : ("NEW_THEME_ID".equals(THEME_ID) ? false
                : PreferenceUtils.getBoolean(BaseApplication.getInstance().getString(R.string.enable_lock_fun), false)));
    }

    @JavascriptInterface
    public void goToSetLockScreen()
    {
        Intent intent = new Intent(mActivity, MyActivity.class);
        // Brings an existing MyActivity to the front instead of starting another, and the web page
        // is then closed.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("KEY_ACTION_CODE", 4);
        mActivity.startActivity(intent);
        mActivity.finish();
    }

    @JavascriptInterface
    public boolean openWechat()
    {
        return true;
    }

    @JavascriptInterface
    public void openDefaultBrowser(String url)
    {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        // The application context is not an activity, so Android needs FLAG_ACTIVITY_NEW_TASK to
        // start the browser from it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        BaseApplication.getInstance().startActivity(intent);
    }
}
