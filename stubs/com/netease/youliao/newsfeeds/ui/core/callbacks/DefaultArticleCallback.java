// Stand-in for the NetEase YouLiao news SDK's default article callback.
package com.netease.youliao.newsfeeds.ui.core.callbacks;

public class DefaultArticleCallback extends NNFOnArticleCallback {
}
