/*
 * WebViewClient bound to the help activity; it overrides no callbacks, so WebView's default
 * behavior applies.
 */
package com.yy.only.base.activity;

import android.webkit.WebViewClient;

final class HelpWebViewClient extends WebViewClient{

    final HelpActivity activity;

    HelpWebViewClient(HelpActivity activity) {
        this.activity = activity;
    }
}
