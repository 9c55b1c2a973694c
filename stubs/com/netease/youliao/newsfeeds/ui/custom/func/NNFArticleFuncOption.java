// Stand-in for the NetEase YouLiao news SDK's article function options; no share platforms by default.
package com.netease.youliao.newsfeeds.ui.custom.func;

import com.netease.youliao.newsfeeds.ui.custom.CustomOption;

public class NNFArticleFuncOption extends CustomOption {
    public int[] platforms;
}
