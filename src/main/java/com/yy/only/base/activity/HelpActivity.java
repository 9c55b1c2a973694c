/*
 * Shows a web help page. The static entry points launch this activity with the app name, a
 * question key ("float" or "disappear") and the device manufacturer as extras. onCreate appends
 * those extras to the help_url string as query parameters and loads the result in a
 * JavaScript-enabled WebView. Back steps through the WebView history before it leaves the
 * activity.
 */
package com.yy.only.base.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.yy.only.base.R;
import com.yy.only.base.view.TitleBar;

public class HelpActivity extends BasicActivity
{
	private static final String KEY_HELP_NAME = "KEY_HELP_NAME";
	private static final String KEY_HELP_QUESTION = "KEY_HELP_QUESTION";
	private static final String KEY_HELP_MANUFACTURER = "KEY_HELP_MANUFACTURER";
	
	private WebView webView;
	
	/**
	 * Both entry points differ only in the question key they send.
	 */
	public static void startForLockError(Context context)
	{
		String name = context.getResources().getString(R.string.app_name);
		startHelp(context, name, "float", Build.MANUFACTURER);
	}
	
	public static void startForCompatibility(Context context)
	{
		String name = context.getResources().getString(R.string.app_name);
		startHelp(context, name, "disappear", Build.MANUFACTURER);
	}
	
	private static void startHelp(Context context, String name, String question, String manufacturer)
	{
		Intent intent = new Intent(context, HelpActivity.class);
		intent.putExtra(KEY_HELP_NAME, name);
		intent.putExtra(KEY_HELP_QUESTION, question);
		intent.putExtra(KEY_HELP_MANUFACTURER, manufacturer);
		
		context.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// The extras are read before super.onCreate; none of these reads depend on the base class.
		String name = getIntent().getStringExtra(KEY_HELP_NAME);
		String question = getIntent().getStringExtra(KEY_HELP_QUESTION);
		String manufacturer = getIntent().getStringExtra(KEY_HELP_MANUFACTURER);
		
		// Falls back to the app name, so name is never null when the URL is built.
		if(name == null || name.isEmpty())
		{
			name = getString(R.string.app_name);
		}
		super.onCreate(savedInstanceState);

		setContentView(R.layout.help_activity);

		TitleBar.setTitle(this, getString(R.string.help));

		webView = (WebView) this.findViewById(R.id.ha_webview);

		WebSettings webSettings = webView.getSettings();

		// JavaScript, script-opened windows and DOM storage are enabled for the loaded help page.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setDomStorageEnabled(true);

 		/**
		 * 设置支持Android5.0以上系统 使deep的链接使用http协议时仍可以加载整个页面
		 */
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
		}

		webView.setWebViewClient(new HelpWebViewClient(this));
		
		String url = getString(R.string.help_url);
		// name is always present, so "?name=" always starts the query and the other parameters
		// follow with "&"; for example, name "App", question "float" and manufacturer "X" give
		// help_url + "?name=App&question=float&manufacturer=X", with the values appended exactly
		// as given.
		if(name != null)
			url += "?name=" + name;
		if(question != null)
			url += "&question=" + question;
		if(manufacturer != null)
			url += "&manufacturer=" + manufacturer;
		webView.loadUrl(url);
	}

	@Override
	public void onBackPressed()
	{
		// Back goes to the previous page inside the WebView while history exists, and finishes the
		// activity only when there is none.
		if (webView != null && webView.canGoBack())
		{
			webView.goBack();
		}
		else
		{
			super.onBackPressed();
		}
	}

}
