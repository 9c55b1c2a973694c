/*
 * Base activity for the app's screens. It keeps a locale-change receiver registered from create to
 * destroy and reports page start, end, resume and pause to the analytics agent. It also tracks the
 * resumed activity in the application and shows or hides the soft keyboard for a view.
 */
package com.yy.only.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.umeng.analytics.MobclickAgent;
import com.yy.only.common.OnlyApplication;

public class BasicActivity extends FragmentActivity {
    private LocaleChangeReceiver localeReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy; keeping this pair in these two callbacks
        // releases each registration once.
        localeReceiver = new LocaleChangeReceiver(this);
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_LOCALE_CHANGED);
        this.registerReceiver(localeReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.unregisterReceiver(localeReceiver);
        localeReceiver = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        String name = getClass().getName();
        // The page name is the simple class name; for example, com.yy.only.activity.BasicActivity
        // becomes BasicActivity.
        MobclickAgent.onPageStart(name.substring(name.lastIndexOf('.') + 1));
        MobclickAgent.onResume(this);
        OnlyApplication.getInstance().setCurrentActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        String name = getClass().getName();
        MobclickAgent.onPageEnd(name.substring(name.lastIndexOf('.') + 1));
        MobclickAgent.onPause(this);
        // Cleared on pause, so the application holds a current activity only while one is resumed.
        OnlyApplication.getInstance().setCurrentActivity(null);
    }

    public void hidSoftInputMethod(View view) {
        InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        mInputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void showSoftInputMethod(View view) {
        // The keyboard request is posted through the main handler with a 500 ms delay instead of
        // being made at once.
        OnlyApplication.getInstance().getMainHandler().postDelayed(new ShowSoftInputTask(this, view), 500L);
    }

}
