/*
 * Base activity that registers a locale-change receiver for its lifetime, reports page start and
 * end to the analytics agent on resume and pause, and keeps the application's current-activity
 * field set only while it is resumed. It also applies status-bar styling when a layout id is set
 * and offers delayed keyboard helpers.
 */
package com.yy.only.base.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.yy.only.base.BaseApplication;
import com.yy.only.base.R;
import com.yy.only.base.utils.AppUtil;
import com.yy.only.base.utils.StatusBarUtils;

public abstract class BasicActivity extends FragmentActivity {

	/**
	 * Bound to the thread that creates the activity; it runs the delayed keyboard tasks.
	 */
	private Handler handler = new Handler();

	private FinishActivityReceiver localeReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		localeReceiver = new FinishActivityReceiver(this, (byte) 0);
		final IntentFilter filter = new IntentFilter(Intent.ACTION_LOCALE_CHANGED);
		registerReceiver(localeReceiver, filter);
		PushAgent.getInstance(getApplicationContext()).onAppStart();
	}

	@Override
	public void setContentView(int layoutResID) {
		// Applies only to setContentView(int); the other overloads skip this styling. Below
		// Lollipop the window goes fullscreen, otherwise the status bar gets its color.
		if (AppUtil.isBelowLollipop()) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		} else {
			applyStatusBarColor();
		}
		super.setContentView(layoutResID);
	}

	/**
	 * Subclasses can override this to change or skip the status-bar color.
	 */
	protected void applyStatusBarColor() {
		StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.status_bar_color));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(localeReceiver);
		localeReceiver = null;
		BaseApplication.getInstance().setCurrentActivity(null);
	}

	@Override
	protected void onResume() {
		super.onResume();
		String pageName = this.getClass().getName();
		// The page name is the simple class name, e.g. "com.yy.only.base.activity.BasicActivity"
		// becomes "BasicActivity". The same name must end the page in onPause.
		MobclickAgent.onPageStart(pageName.substring(pageName.lastIndexOf(".") + 1));
		MobclickAgent.onResume(this);
		BaseApplication.getInstance().setCurrentActivity(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		String pageName = this.getClass().getName();
		MobclickAgent.onPageEnd(pageName.substring(pageName.lastIndexOf(".") + 1));
		MobclickAgent.onPause(this);
		// Cleared on pause and destroy, so only the resumed activity is ever recorded as current.
		BaseApplication.getInstance().setCurrentActivity(null);
	}

	public void hidSoftInputMethod(View focusView) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
	}

	public void showSoftInputMethod(View focusView) {
		// Shown after 500 ms. focusSoftInputMethod uses a 200 ms delay.
		handler.postDelayed(new ShowKeyboardTask(this, focusView), 500);
	}

	public final void focusSoftInputMethod(View focusView) {
		handler.postDelayed(new FocusKeyboardTask(this, focusView), 200);
	}
}
