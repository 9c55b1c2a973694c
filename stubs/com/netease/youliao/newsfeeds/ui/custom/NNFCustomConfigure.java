// Stand-in for the NetEase YouLiao news SDK's global UI options.
package com.netease.youliao.newsfeeds.ui.custom;

import com.netease.youliao.newsfeeds.ui.custom.func.NNFArticleFuncOption;
import com.netease.youliao.newsfeeds.ui.custom.ui.NNFArticleUIOption;
import com.netease.youliao.newsfeeds.ui.custom.ui.NNFFeedsUIOption;

public class NNFCustomConfigure {
    private static final NNFCustomConfigure sInstance = new NNFCustomConfigure();
    public NNFArticleFuncOption articleFuncOption = new NNFArticleFuncOption();
    public NNFArticleUIOption articleUIOption = new NNFArticleUIOption();
    public NNFFeedsUIOption feedsUIOption = articleUIOption.feedsUIOption;

    public static NNFCustomConfigure getInstance() {
        return sInstance;
    }
}
