/*
 * Shows help pages in a JavaScript-enabled WebView, starting from the help URL in resources with
 * an optional id query. Links to the bundled help asset stay inside the WebView, and any other URL
 * opens through an external ACTION_VIEW intent. Back steps through the WebView history before
 * leaving.
 */
package com.yy.only.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.yy.only.safe1.R;
import com.yy.only.view.TitleBar;

public class HelpActivity extends BasicActivity {
    private WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // -1 means no specific entry, so no query is added. For example, id 5 loads the help URL
        // with ?id=5 appended.
        int helpId = getIntent().getIntExtra("KEY_HELP_INDEX_ID", -1);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help_activity);
        TitleBar.setTitle(this, getString(R.string.help));
        webView = (WebView) findViewById(R.id.ha_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!TextUtils.isEmpty(url)) {
                    if (url.startsWith("file:///android_asset/help.html")) {
                        return false;
                    }
                }

                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // NEW_TASK is added so the external viewer starts in its own task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                HelpActivity.this.startActivity(intent);

                return true;
            }
        });
        String url = getString(R.string.help_url);
        if (helpId != -1) {
            url += "?id=" + helpId;
        }
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }

    }
}
