// Stand-in for the NetEase YouLiao news SDK's UI constants.
package com.netease.youliao.newsfeeds.ui.utils;

public class NNFUIConstants {
    public static final String GROUP_TYPE_TOP = "top";
}
