// Stand-in for the NetEase YouLiao news SDK's article web view: loads the article page from the news host.
package com.netease.youliao.newsfeeds.ui.core.details.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.netease.youliao.newsfeeds.core.NNewsFeedsSDK;
import com.netease.youliao.newsfeeds.model.NNFNewsDetails;
import com.netease.youliao.newsfeeds.model.NNFNewsInfo;
import com.netease.youliao.newsfeeds.ui.custom.func.NNFArticleFuncOption;
import com.netease.youliao.newsfeeds.ui.custom.ui.NNFArticleUIOption;
import com.netease.youliao.newsfeeds.ui.custom.ui.NNFFeedsUIOption;
import com.netease.youliao.newsfeeds.ui.listener.NNFWebViewListener;

public class NNFNewsDetailsWebView extends WebView {
    public NNFNewsDetailsWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setArticleUIOption(NNFArticleUIOption option) {
    }

    public void setArticleFuncOption(NNFArticleFuncOption option) {
    }

    public void setRelatedUiOption(NNFFeedsUIOption option) {
    }

    /** Returns false when the item has no id to ask for; the listener hears the page finish or fail. */
    public boolean loadNewsDetails(final NNFNewsInfo info, boolean loadRelated, boolean shareEnabled, final NNFWebViewListener listener) {
        if (info.infoId == null) {
            return false;
        }
        setWebViewClient(new WebViewClient() {
            boolean mFailed;

            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                mFailed = true;
                listener.onWebViewPageFailure(errorCode, description);
            }

            public void onPageFinished(WebView view, String url) {
                if (!mFailed) {
                    NNFNewsDetails details = new NNFNewsDetails();
                    details.infoId = info.infoId;
                    listener.onWebViewPageFinished();
                    listener.onWebViewPageFinished(details);
                }
            }
        });
        loadUrl(NNewsFeedsSDK.BASE_URL + "article?id=" + NNewsFeedsSDK.encode(info.infoId));
        return true;
    }
}
