// Stand-in for the NetEase YouLiao news SDK's article UI options.
package com.netease.youliao.newsfeeds.ui.custom.ui;

import com.netease.youliao.newsfeeds.ui.custom.CustomOption;

public class NNFArticleUIOption extends CustomOption {
    public NNFFeedsUIOption feedsUIOption = new NNFFeedsUIOption();
}
