/*
 * Shows a web page in a WebView whose URL, title and back button come from the launching Intent,
 * both at creation and when a new Intent reaches the same instance. Long-pressing an image opens a
 * two-item menu, and picking its first item downloads that image to a generated storage path. The
 * activity also listens to the shared AppDownloadManager from onCreate to onDestroy and forwards
 * progress, failure and dismissal to a progress dialog when one exists.
 */
package com.yy.only.base.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Toast;

import com.yy.only.base.R;
import com.yy.only.base.ad.activity.JavaScriptInterface;
import com.yy.only.base.ad.model.AppModel;
import com.yy.only.base.manager.AppDownloadListener;
import com.yy.only.base.manager.AppDownloadManager;
import com.yy.only.base.utils.NetroidManager;
import com.yy.only.base.utils.StoragePaths;
import com.yy.only.base.view.TitleBar;
import com.yy.only.base.view.WebViewMenuDialog;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class WebViewActivity extends BasicActivity
		implements View.OnLongClickListener, AdapterView.OnItemClickListener, AppDownloadListener {
	protected WebView webView;
	private String imageUrl;
	private WebViewMenuDialog listDialog;
	public boolean backPressed;
	protected JavaScriptInterface jsInterface;
	private Handler handler;
	private DownloadProgressHelper progressDialog;
	boolean flagged;
	/** The first page this screen loaded, which the app chose, and the page shown now. */
	public volatile String openedUrl, pageUrl;
	private Boolean accessibilityChecked;

	/**
	 * Marks the given activity through its flagged field and always returns true.
	 */
	static boolean closeAfterLaunch(WebViewActivity activity) {
		activity.flagged = true;
		return true;
	}

	@Override
	public boolean onLongClick(View v) {
		// Only long presses on an image, alone or inside a link, are consumed by returning true;
		// any other target returns false so the WebView keeps its default long-press handling.
		if (v instanceof WebView) {
			WebView.HitTestResult result = ((WebView) v).getHitTestResult();
			if (null != result) {
				int type = result.getType();
				if (type == WebView.HitTestResult.IMAGE_TYPE || type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
					// 下载并且保存图片
					imageUrl = result.getExtra();
					// The menu is built once and reused, and item order matters: index 0 is the
					// save entry, which onItemClick matches by position.
					if (listDialog == null) {
						listDialog = new WebViewMenuDialog(this);
						ArrayList<String> items = new ArrayList<String>();
						items.add(getString(R.string.save_to_album));
						items.add(getString(R.string.cancel));
						listDialog.addItems(items);
						listDialog.setItemClickListener(this);
					}
					// The dialog is not shown while the activity is finishing, but the press still
					// counts as handled.
					if (!isFinishing()) {
						listDialog.show();
					}
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position 0 saves the image; any other position, such as the cancel item, only closes the
		// menu below.
		switch (position) {
		case 0: {
			// The URL is copied to a local first, and saving is skipped when it is null or empty;
			// each save gets a fresh path from StoragePaths.
			final String temp = imageUrl;
			if (!TextUtils.isEmpty(temp)) {
				final String path = StoragePaths.getRandomWebImagePath();
				NetroidManager.loadLargeImage(path, temp, new SaveImageCallback(this, path));
			}
		}
			break;
		default:
			break;
		}
		// The menu is dismissed whichever item was picked.
		if (listDialog != null && listDialog.isShowing()) {
			listDialog.dismiss();
		}
	}

	@Override
	public final void onDownloadDismiss(AppModel am) {
		// Each download callback acts on the dialog only when progressDialog is not null; a
		// failure still shows its toast either way.
		if (progressDialog != null) {
			progressDialog.dialog.dismiss();
		}
	}

	@Override
	public final void onDownloadFailed(AppModel am) {
		if (progressDialog != null) {
			progressDialog.dialog.dismiss();
		}
		Toast.makeText(this, getString(R.string.apk_download_failed), Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onDownloadProgress(AppModel am, int progress) {
		if (progressDialog != null) {
			progressDialog.setProgress(progress);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview_activity);
		// Registration here is paired with removeListener in onDestroy, so callbacks stop once the
		// screen is destroyed.
		AppDownloadManager.getInstance().addListener(this);
		handler = new Handler();

		CookieManager cm = CookieManager.getInstance();
		cm.setAcceptCookie(true);

		webView = (WebView) findViewById(R.id.activity_webview);

		// Runs only on API 17 and only while accessibilityChecked is unset; it calls the hidden
		// setAccessibilityState(false) by reflection, and any error is printed and ignored.
		if (Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN_MR1 && accessibilityChecked == null) {
			AccessibilityManager accessibilityManager = (AccessibilityManager) getSystemService(Context.ACCESSIBILITY_SERVICE);
			if (accessibilityManager.isEnabled()) {
				accessibilityChecked = true;
				final AccessibilityManager managerInstance = (AccessibilityManager) getSystemService(ACCESSIBILITY_SERVICE);
				try {
					Method m = managerInstance.getClass().getDeclaredMethod("setAccessibilityState", boolean.class);
					m.setAccessible(true);
					m.invoke(managerInstance, false);
					m.setAccessible(false);
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
		}
		final WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		// Together with clearCache below, this makes pages load from the network instead of from a
		// cache.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setDomStorageEnabled(true);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
		}

		webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
		webView.setWebChromeClient(new WebChromeClient());
		webView.setWebViewClient(new WebViewActivityClient(this));
		jsInterface = new JavaScriptInterface(this);
		// Page scripts reach jsInterface through the global name LockClient.
		webView.addJavascriptInterface(jsInterface, "LockClient");
		webView.setOnLongClickListener(this);
		webView.clearCache(true);
		Intent intent = getIntent();
		// The back button appears only when KEY_SHOW_BACK is true (default false), and the title
		// and URL are applied only when they are not empty.
		if (null != intent) {
			// whether show left icon
			boolean showBack = intent.getBooleanExtra("KEY_SHOW_BACK", false);
			if (showBack) {
				TitleBar.setBackButton(this);
			}
			// Title
			String title = intent.getStringExtra("KEY_TITLE");
			if (!TextUtils.isEmpty(title)) {
				TitleBar.setTitle(this, title);
			}

			// load url
			String url = intent.getStringExtra("KEY_URL");
			if (!TextUtils.isEmpty(url)) {
				webView.loadUrl(url);
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		AppDownloadManager.getInstance().removeListener(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		webView.onPause();
	}

	@Override
	public void onBackPressed() {
		// Back first steps through the WebView's own history; only with no page to return to is
		// backPressed set and the activity closed.
		if (null != webView && webView.canGoBack()) {
			String url = webView.getUrl();
			webView.goBack();
		} else {
			backPressed = true;
			super.onBackPressed();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Clears the flag that onBackPressed sets just before closing the screen.
		backPressed = false;
		webView.onResume();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Repeats the extras handling from onCreate on the existing WebView, so a non-empty
		// KEY_URL loads into the page already in use.
		if (null != intent) {
			boolean showBack = intent.getBooleanExtra("KEY_SHOW_BACK", false);
			if (showBack) {
				TitleBar.setBackButton(this);
			}
			// Title
			String title = intent.getStringExtra("KEY_TITLE");
			if (!TextUtils.isEmpty(title)) {
				TitleBar.setTitle(this, title);
			}

			// load url
			String url = intent.getStringExtra("KEY_URL");
			if (!TextUtils.isEmpty(url)) {
				webView.loadUrl(url);
			}
		}
	}

}
