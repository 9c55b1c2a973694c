// Stand-in for the NetEase YouLiao news SDK's news list UI options.
package com.netease.youliao.newsfeeds.ui.custom.ui;

import com.netease.youliao.newsfeeds.ui.custom.CustomOption;

public class NNFFeedsUIOption extends CustomOption {
    public String cellBackgroundColor = "#FFFFFF";
    public String cellEnableBackgroundColor = "#E8E8E8";
    public String cellTitleColor = "#222222";
    public String sourceTextColor = "#888888";
    public float cellTitleSize = 17;
}
